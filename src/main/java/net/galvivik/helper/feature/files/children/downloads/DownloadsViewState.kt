package net.galvivik.helper.feature.files.children.downloads

import app.viewstate.CommandViewState
import downloads.ui.DownloadsView
import layout.LayoutManagerSpec
import status.DownloadStatus

/** Moxy view state of DownloadsView; strategies as DownloadsView declares (showItems: every call kept). */
class DownloadsViewState : CommandViewState<DownloadsView>(), DownloadsView {
    override fun openImageViewer(position: Int) = once("openImageViewer") { it.openImageViewer(position) }
    override fun postEvent(event: Any) = once("postEvent") { it.postEvent(event) }
    override fun showItems(fileItems: List<Any>, downloadItems: List<Any>) =
        command("showItems", moxy.viewstate.strategy.AddToEndStrategy::class.java) { it.showItems(fileItems, downloadItems) }
    override fun showDownloadDialog(id: Long, status: DownloadStatus) = once("showDownloadDialog") { it.showDownloadDialog(id, status) }
    override fun showFileInfoDialog(position: Int, name: String, path: String, extension: String) =
        once("showFileInfoDialog") { it.showFileInfoDialog(position, name, path, extension) }
    override fun setLayoutType(layoutType: LayoutManagerSpec) = keep("setLayoutType") { it.setLayoutType(layoutType) }
    override fun showEmptyState(visible: Boolean) = keep("showEmptyState") { it.showEmptyState(visible) }
}

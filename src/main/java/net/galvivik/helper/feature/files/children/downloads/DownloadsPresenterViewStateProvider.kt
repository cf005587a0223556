/*
 * Lets Moxy obtain a DownloadsViewState for DownloadsPresenter. That view state implements each
 * DownloadsView method by wrapping the call in a lambda on the view and handing it to a
 * CommandViewState helper, tagged with the method's name. The helper chosen, once, keep or
 * command, sets how each call is held for views.
 */
package net.galvivik.helper.feature.files.children.downloads

import downloads.ui.DownloadsView
import layout.LayoutManagerSpec
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import moxy.viewstate.strategy.AddToEndStrategy
import status.DownloadStatus
import app.viewstate.CommandViewState

/** Moxy asks this provider for the view state of DownloadsPresenter. */
class `DownloadsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = DownloadsViewState()
}

/** The commands of DownloadsView, with the strategies its annotations name. */
class DownloadsViewState : CommandViewState<DownloadsView>(), DownloadsView {
    /**
     * Opening the viewer, posting events and the two dialogs go through once.
     */
    override fun openImageViewer(position: Int) = once("openImageViewer") { it.openImageViewer(position) }
    override fun postEvent(event: Any) = once("postEvent") { it.postEvent(event) }
    override fun showItems(fileItems: List<Any>, downloadItems: List<Any>) =
        command("showItems", AddToEndStrategy::class.java) { it.showItems(fileItems, downloadItems) }
    override fun showDownloadDialog(id: Long, status: DownloadStatus) = once("showDownloadDialog") { it.showDownloadDialog(id, status) }
    override fun showFileInfoDialog(position: Int, name: String, path: String, extension: String) =
        once("showFileInfoDialog") { it.showFileInfoDialog(position, name, path, extension) }
    /**
     * The layout type and the empty state go through keep, each under its own tag.
     */
    override fun setLayoutType(layoutType: LayoutManagerSpec) = keep("setLayoutType") { it.setLayoutType(layoutType) }
    override fun showEmptyState(visible: Boolean) = keep("showEmptyState") { it.showEmptyState(visible) }
}

/*
 * Records the media-list view's commands and replays them to the view. Commands use three modes:
 * keep for state that only needs its latest value, once for dialogs, messages and details, and all
 * for items and selection actions, which append every call.
 */
package app.media.ui

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.convert.RunningConvertUseCase
import app.toolbar2.ToolbarData
import app.viewstate.CommandViewState
import layout.LayoutType
import moxy.viewstate.strategy.AddToEndStrategy
import status.DownloadStatus

/** The Moxy view state of the video, audio and images lists (strategies as in MediaFilesView). */
class AudioViewState : CommandViewState<MediaFilesView>(), MediaFilesView {
    /**
     * Registers the call with Moxy's AddToEndStrategy, which appends each call without removing
     * earlier ones of the same name. A reattached view therefore receives every recorded call in
     * order.
     */
    private fun all(name: String, block: (MediaFilesView) -> Unit) = command(name, AddToEndStrategy::class.java, block)

    override fun setLoading(isLoading: Boolean) = keep("setLoading") { it.setLoading(isLoading) }
    override fun showStatusDialog(id: Long, status: DownloadStatus) = once("showStatusDialog") { it.showStatusDialog(id, status) }
    /**
     * Item lists use all, so each earlier showItems call is also replayed in order.
     */
    override fun showItems(fileItems: List<Any>, downloadItems: List<Any>) = all("showItems") { it.showItems(fileItems, downloadItems) }
    /**
     * updateItem changes a single position.
     */
    override fun updateItem(position: Int, item: Any) = keep("updateItem") { it.updateItem(position, item) }
    override fun showPathsDialog(requestKey: String, paths: List<String>) = once("showPathsDialog") { it.showPathsDialog(requestKey, paths) }
    override fun showMessage(title: Int) = once("showMessage") { it.showMessage(title) }
    override fun setActionsEnabled(isEnabled: Boolean, isActive: Boolean) = keep("setActionsEnabled") { it.setActionsEnabled(isEnabled, isActive) }
    override fun publishToolbarData(toolbarData: ToolbarData) = keep("publishToolbarData") { it.publishToolbarData(toolbarData) }
    /**
     * showState carries the Running value with its file name and "converted/total" text.
     */
    override fun showState(running: RunningConvertUseCase.Running) = keep("showState") { it.showState(running) }
    override fun showSelectionActions(selectionItems: Set<String>, onActionClick: (String, Bundle) -> Unit) =
        all("showSelectionActions") { it.showSelectionActions(selectionItems, onActionClick) }
    /**
     * The factory receives a FragmentManager and shows the dialog itself; because it goes through
     * once, restoring the view does not open it again.
     */
    override fun showDialog(dialogFactory: (FragmentManager) -> Unit) = once("showDialog") { it.showDialog(dialogFactory) }
    override fun updateHeaders(downloadHeader: List<Any>, filesHeader: List<Any>) = keep("updateHeaders") { it.updateHeaders(downloadHeader, filesHeader) }
    override fun setTitle(title: Int) = keep("setTitle") { it.setTitle(title) }
    override fun setLayoutType(type: LayoutType) = keep("setLayoutType") { it.setLayoutType(type) }
    /**
     * File details open once per request.
     */
    override fun showFileDetails(name: String, fullPath: String, strFormat: String, fileSize: Int, id: Int) =
        once("showFileDetails") { it.showFileDetails(name, fullPath, strFormat, fileSize, id) }
    override fun setEmptyVisible(isVisible: Boolean) = keep("setEmptyVisible") { it.setEmptyVisible(isVisible) }
    override fun setRefreshing(refreshing: Boolean) = keep("setRefreshing") { it.setRefreshing(refreshing) }
    /**
     * The selection dialog also goes through once.
     */
    override fun showSelectionDialog(requestKey: String, paths: List<String>) = once("showSelectionDialog") { it.showSelectionDialog(requestKey, paths) }
}

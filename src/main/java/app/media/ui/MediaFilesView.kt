/*
 * Declares every command a presenter can send to the media screen. Each command carries a Moxy
 * state strategy that decides what is replayed when a view reattaches: AddToEndSingle keeps only
 * the last call of that command, AddToEnd keeps every call in order, and OneExecution runs once
 * without replay.
 */
package app.media.ui

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.convert.RunningConvertUseCase
import app.toolbar2.ToolbarData
import layout.LayoutType
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEnd
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import status.DownloadStatus

interface MediaFilesView : MvpView {
    @AddToEndSingle
    fun setLoading(isLoading: Boolean)

    /**
     * Dialogs use OneExecution so they are not shown again when a view reattaches.
     */
    @OneExecution
    fun showStatusDialog(id: Long, status: DownloadStatus)

    /**
     * Every showItems call stays in the view state, so a reattached view reruns all of them in
     * order and ends with the latest lists.
     */
    @AddToEnd
    fun showItems(
        fileItems: List<Any>,
        downloadItems: List<Any>,
    )

    @AddToEndSingle
    fun updateItem(
        position: Int,
        item: Any,
    )

    @OneExecution
    fun showPathsDialog(requestKey: String, paths: List<String>)

    @OneExecution
    fun showMessage(title: Int)

    @AddToEndSingle
    fun setActionsEnabled(
        isEnabled: Boolean,
        isActive: Boolean,
    )

    @AddToEndSingle
    fun publishToolbarData(toolbarData: ToolbarData)

    @AddToEndSingle
    fun showState(
        running: RunningConvertUseCase.Running,
    )

    @AddToEnd
    fun showSelectionActions(
        selectionItems: Set<String>,
        onActionClick: (String, Bundle) -> Unit,
    )

    @OneExecution
    fun showDialog(dialogFactory: (FragmentManager) -> Unit)

    @AddToEndSingle
    fun updateHeaders(
        downloadHeader: List<Any>,
        filesHeader: List<Any>,
    )

    @AddToEndSingle
    fun setTitle(title: Int)

    @AddToEndSingle
    fun setLayoutType(type: LayoutType)

    @OneExecution
    fun showFileDetails(
        name: String,
        fullPath: String,
        strFormat: String,
        fileSize: Int,
        id: Int,
    )

    @AddToEndSingle
    fun setEmptyVisible(isVisible: Boolean)

    @AddToEndSingle
    fun setRefreshing(refreshing: Boolean)

    @OneExecution
    fun showSelectionDialog(requestKey: String, paths: List<String>)

}

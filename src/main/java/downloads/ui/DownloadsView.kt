/*
 * Declares the commands the downloads presenter sends to its screen, each with a Moxy strategy
 * that decides what the view state replays when a view attaches again.
 */
package downloads.ui

import status.DownloadStatus
import layout.LayoutManagerSpec
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEnd
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DownloadsView : MvpView {

    @OneExecution
    fun openImageViewer(position: Int)

    @OneExecution
    fun postEvent(event: Any)

    /**
     * AddToEnd keeps every call, so all item updates replay in order.
     */
    @AddToEnd
    fun showItems(fileItems: List<Any>, downloadItems: List<Any>)

    @OneExecution
    fun showDownloadDialog(id: Long, status: DownloadStatus)

    @OneExecution
    fun showFileInfoDialog(position: Int, name: String, path: String, extension: String)

    @AddToEndSingle
    fun setLayoutType(layoutType: LayoutManagerSpec)

    @AddToEndSingle
    fun showEmptyState(visible: Boolean)

}

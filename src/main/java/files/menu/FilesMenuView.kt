/*
 * Declares the commands the files-menu presenter sends to its dialog. Moxy runs @OneExecution
 * commands once and does not replay them when the view is re-attached. @AddToEndSingle commands
 * stay in the view state, each replacing the earlier command of the same method, and are replayed
 * on re-attach.
 */
package files.menu

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FilesMenuView : MvpView {
    @OneExecution
    fun close()
    @OneExecution
    fun showRenameDialog(
        position: Int,
        name: String,
        path: String,
        requestKey: String
    )

    @AddToEndSingle
    fun sendPositionResult(
        position: Int,
        requestKey: String
    )


    @OneExecution
    fun showMoveDialog(requestKey: String, paths: List<String>)

    @AddToEndSingle
    fun setConvertVisible(isVisible: Boolean)


    @OneExecution
    fun showInfo(
        extension: String,
        path: String,
        date: String,
        weight: String,
        duration: String,
        size: String,
        bitrate: Int
    )

    @OneExecution
    fun hideShare()
    @AddToEndSingle
    fun sendPositionResultAlt(position: Int, requestKey: String)
    @AddToEndSingle
    fun hideSelect()

    @OneExecution
    fun showDeleteDialog(requestKey: String, paths: List<String>)
}

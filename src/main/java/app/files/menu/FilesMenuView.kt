/*
 * Declares the commands the presenter sends to the menu dialog. Under Moxy, @OneExecution commands
 * run once and are not replayed on reattach, while @AddToEndSingle keeps only the latest call of
 * each command and replays it to a recreated view.
 */
package app.files.menu

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FilesMenuView : MvpView {

    @OneExecution
    fun showRenameDialog(
        position: Int,
        name: String,
        path: String,
        requestKey: String
    )

    @OneExecution
    fun showPathsDialog(requestKey: String, paths: List<String>)

    @OneExecution
    fun showSelectPathsDialog(requestKey: String, paths: List<String>)

    @OneExecution
    fun close()

    @AddToEndSingle
    fun sendIndexResult(argsIndex: Int, requestKey: String)

    @AddToEndSingle
    fun sendPositionResult(argPosition: Int, requestKey: String)

    @AddToEndSingle
    fun setConvertVisible(isVisible: Boolean)

    @OneExecution
    fun showFileInfo(
        extension: String,
        path: String,
        date: String,
        weight: String,
        duration: String,
        size: String,
        position: Int
    )

    @OneExecution
    fun hideShare()

}

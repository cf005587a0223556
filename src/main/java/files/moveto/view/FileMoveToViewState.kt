/*
 * Moxy view state of FileMoveToView. It uses keep for the AddToEndSingle commands and once for the
 * OneExecution ones, each tagged by its method name.
 */
package files.moveto.view

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import app.viewstate.CommandViewState

class FileMoveToViewState : CommandViewState<FileMoveToView>(), FileMoveToView {
    override fun showMoveButtonText(text: Int) = keep("showMoveButtonText") { it.showMoveButtonText(text) }
    /**
     * position and isList travel with the items, so a replay restores all three together.
     */
    override fun showItems(position: Int, items: List<*>, isList: Boolean) = keep("showItems") { it.showItems(position, items, isList) }
    override fun setToolbarTitle(title: String, subtitle: String) = keep("setToolbarTitle") { it.setToolbarTitle(title, subtitle) }
    override fun close() = once("close") { it.close() }
    override fun showFileMoved(path: String) = once("showFileMoved") { it.showFileMoved(path) }
    override fun showMoveError() = once("showMoveError") { it.showMoveError() }
    /**
     * Runs once, so a recreated screen does not reopen the dialog.
     */
    override fun showCreateFolderDialog(path: String) = once("showCreateFolderDialog") { it.showCreateFolderDialog(path) }
}

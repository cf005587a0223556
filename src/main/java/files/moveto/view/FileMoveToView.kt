/*
 * Moxy view of the move-to screen. The list, title and button text are kept for re-attached views,
 * while closing, results and the folder dialog run once.
 */
package files.moveto.view

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FileMoveToView : MvpView {
    @AddToEndSingle
    fun showMoveButtonText(text: Int)

    @AddToEndSingle
    fun showItems(position: Int, items: List<*>, isList: Boolean)

    @AddToEndSingle
    fun setToolbarTitle(title: String, subtitle: String)

    @OneExecution
    fun close()

    @OneExecution
    fun showFileMoved(path: String)

    @OneExecution
    fun showMoveError()

    @OneExecution
    fun showCreateFolderDialog(path: String)
}

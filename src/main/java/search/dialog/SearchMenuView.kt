/*
 * Commands the presenter sends to the search menu; OneExecution makes Moxy deliver each once,
 * without replay.
 */
package search.dialog

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface SearchMenuView : MvpView {

    @OneExecution
    fun showFile(path: String)

    @OneExecution
    fun shareFiles(paths: List<String>)

    @OneExecution
    fun dismissDialog()

    @OneExecution
    fun showConfirmDialog(requestKey: String, paths: List<String>)
}

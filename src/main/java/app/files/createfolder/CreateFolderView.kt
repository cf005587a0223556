/*
 * Commands of the folder-creation dialog: success and exit run once, and only the latest error is
 * kept.
 */
package app.files.createfolder

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface CreateFolderView : MvpView {
    @OneExecution
    fun showFolderCreated(path: String, requestKey: String)

    @AddToEndSingle
    fun showError(error: Int?)

    @OneExecution
    fun onExitCommand()
}

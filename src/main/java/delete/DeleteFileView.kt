/*
 * Declares the commands the presenter sends to the delete dialog. AddToEndSingle commands are
 * replayed to a reattached view, while OneExecution commands run only once.
 */
package delete

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DeleteFileView: MvpView {
    @AddToEndSingle
    fun showFileName(msg: String)

    @OneExecution
    fun returnDeletedFiles(requestKey: String, list: List<String>)

    @OneExecution
    fun dismissDialog()

    @OneExecution
    fun showErrorToast()

    @AddToEndSingle
    fun setDeleting(isDeleting: Boolean)
}

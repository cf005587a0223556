/*
 * Moxy view state of the delete-file dialog. The file name and the deleting flag are kept for a
 * re-attached view, while results, dismissal and the error toast run once.
 */
package delete

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import app.viewstate.CommandViewState

class DeleteFileViewState : CommandViewState<DeleteFileView>(), DeleteFileView {
    override fun showFileName(msg: String) = keep("showFileName") { it.showFileName(msg) }
    override fun returnDeletedFiles(requestKey: String, list: List<String>) = once("returnDeletedFiles") { it.returnDeletedFiles(requestKey, list) }
    override fun dismissDialog() = once("dismissDialog") { it.dismissDialog() }
    override fun showErrorToast() = once("showErrorToast") { it.showErrorToast() }
    /**
     * Kept, so a recreated dialog shows the last deleting state.
     */
    override fun setDeleting(isDeleting: Boolean) = keep("setDeleting") { it.setDeleting(isDeleting) }
}

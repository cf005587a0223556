/*
 * Shows a confirmation dialog for deleting a list of file paths and serves as the Moxy view of
 * DeleteFilePresenter. newInstance puts the paths and the request key into the fragment arguments,
 * and the presenter comes from Koin. Pressing OK calls presenter.onDeleteClicked. The presenter
 * then drives the dialog back through the view methods: it toggles the progress indicator, sends
 * the deleted paths as a fragment result, shows an error toast and dismisses the dialog.
 */
package delete

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.fragment.sendResult
import zalnovel.FileFormatter
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.delete.DeleteFilePresenter
import net.galvivik.helper.feature.delete.databinding.DialogDeleteBinding
import org.koin.android.ext.android.getKoin

class DeleteFileDialog: MvpAppCompatDialogFragment(), DeleteFileView {
    companion object {
        private const val ARGUMENT_FILE_PATH = "argument_file_path"
        private const val ARGUMENT_REQUEST_KEY = "argument_request_key"
        const val DELETED_FILES_BUNDLE_KEY = "deleted_files"

        /**
         * The paths are copied into an ArrayList so that the bundle holds a concrete list type.
         */
        fun newInstance(requestKey: String, paths: List<String>): DeleteFileDialog {
            return DeleteFileDialog().apply {
                arguments = bundleOf(
                    ARGUMENT_FILE_PATH to ArrayList(paths),
                    ARGUMENT_REQUEST_KEY to requestKey
                )
            }
        }
    }

    private val presenter: DeleteFilePresenter by moxyPresenter {

        // The lambda given to get is Koin's parameter definition, so the presenter is built with
        // the result of FileFormatter.format.
        return@moxyPresenter getKoin().get<DeleteFilePresenter> {
            FileFormatter.format(this@DeleteFileDialog)
        }
    }

    /**
     * Binds from the view with id root rather than from a fragment view, because the content is
     * set on the dialog builder.
     */
    private val binding by viewBinding(DialogDeleteBinding::bind, R.id.root)

    override fun showFileName(msg: String) {
        binding.tvName.text = msg
    }
    override fun returnDeletedFiles(requestKey: String, list: List<String>) {
        sendResult(bundleOf(DELETED_FILES_BUNDLE_KEY to ArrayList(list)), requestKey)
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun showErrorToast() {
        Toast.makeText(
            requireContext(),
            R.string.files_delete_dialog_error,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Exactly one of the file name and the progress indicator is visible at a time.
     */
    override fun setDeleting(isDeleting: Boolean) {
        binding.tvName.isVisible = !isDeleting
        binding.piDeleting.isVisible = isDeleting
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.files_delete_dialog_title)
            setView(R.layout.dialog_delete)
        }
        // The null listeners here only create the buttons. Their real handlers are attached on
        // show, which stops OK from dismissing the dialog by itself.
        val dialog = alertDialogBuilder
            .setPositiveButton(R.string.app_ok, null)
            .setNegativeButton(R.string.app_cancel, null)
            .create()

        // The buttons exist only once the dialog is shown. Cancel dismisses through the fragment
        // so the fragment is removed along with its dialog.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { presenter.onDeleteClicked() }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { dismiss() }
        }
        return dialog
    }
}

/*
 * Dialog for entering a new file name, backed by a Moxy presenter that receives the button presses
 * and calls back through RenameView. Arguments from newInstance travel in the fragment bundle, and
 * the view methods write to the binding, which onDestroy clears, so later calls do nothing.
 */
package app.rename

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import binding.RenameInputState
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.rename.RenameFilePresenter
import org.koin.android.ext.android.get
import app.fragment.sendResult
import zalnovel.FileFormatter

class RenameDialogFragment : MvpAppCompatDialogFragment(), RenameView {

    companion object {

        fun newInstance(
            position: Int,
            name: String,
            path: String,
            requestKey: String
        ): RenameDialogFragment {
            // The arguments bundle survives fragment recreation, so these values stay readable
            // after a configuration change.
            val args = bundleOf(
                Pair("argument_file_name", name),
                Pair("argument_file_path", path),
                Pair("argument_position", position),
                Pair("argument_request_key", requestKey)
            )
            val fragment =
                RenameDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * moxyPresenter keeps the same presenter across configuration changes; Koin builds it with the
     * parameters from FileFormatter.format(this).
     */
    val presenter by moxyPresenter { get<RenameFilePresenter> { FileFormatter.format(this) } }

    private var binding: RenameInputState? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null, false)
        // Fails fast with the resource name if the layout lacks til_name; the cast below also
        // requires the layout root to be a FrameLayout.
        val nameLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.til_name)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.til_name)
            )
        binding = RenameInputState(view as FrameLayout, nameLayout)

        nameLayout.editText?.addTextChangedListener(NameTextWatcher(this))
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.rename_title)
            .setView(binding?.root)
            .setPositiveButton(R.string.app_ok, null)
            .setNegativeButton(R.string.app_cancel, null)
            .create()

        // The dialog buttons only exist once the dialog is shown
        dialog.setOnShowListener {
            // Setting the click listener here replaces the default one, so the positive button no
            // longer closes the dialog by itself and it stays open until the presenter calls
            // clearAndDismiss.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
                val newName = binding?.nameLayout?.editText?.text?.toString() ?: ""
                presenter.sendResult(newName)
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener {
                clearAndDismiss()
            }
        }
        return dialog
    }

    /**
     * Dropping the binding stops holding views after destruction; every view method uses safe
     * calls and does nothing afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun setFileName(name: String) {
        binding?.nameLayout?.editText?.setText(name)
    }

    override fun setNameError(errorMessageRes: Int?) {
        // A null resource id clears the error on the input layout.
        binding?.nameLayout?.error = errorMessageRes?.let { getString(it) }
    }

    override fun sendResult(position: Int, name: String, requestKey: String) {
        val data = bundleOf(
            Pair("result_key_rename", name),
            Pair("argument_position", position)
        )
        // Delivers the bundle under the caller's request key through the app.fragment helper.
        sendResult(data, requestKey)
    }

    override fun clearAndDismiss() {
        // Hides the keyboard before dismissing, while the edit text is still attached.
        binding?.nameLayout?.editText?.let { FileFormatter.hideKeyboard(it) }
        dismiss()
    }
}

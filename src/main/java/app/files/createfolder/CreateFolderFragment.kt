/*
 * Shows a Material dialog with a folder-name field. The click listener types receive the fragment.
 * The Moxy presenter's commands come back through CreateFolderView to deliver the new path, show
 * an error or close.
 */
package app.files.createfolder

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import app.fragment.sendResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.CreateFolderBinding
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.children.allfiles.createfolder.CreateNewFolderPresenter
import org.koin.android.ext.android.get
import zalnovel.FileFormatter

/** Asks for a folder name and creates the folder in argument_file_path (see CreateFolderClickListener). */
class CreateFolderFragment : MvpAppCompatDialogFragment(), CreateFolderView {
    /**
     * moxyPresenter ties the presenter to this fragment's Moxy delegate.
     */
    val presenter by moxyPresenter { get<CreateNewFolderPresenter> { FileFormatter.format(this) } }

    /**
     * Set in onCreateDialog and cleared in onDestroy; callers reach it only through safe calls, so
     * late commands find null and do nothing.
     */
    @JvmField var binding: CreateFolderBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = CreateFolderBinding.inflate(LayoutInflater.from(requireContext())).also { binding = it }
        // The second argument tells the buttons apart: 0 on create, 1 on cancel.
        binding.btnCreate.setOnClickListener(CreateFolderClickListener(this, 0))
        binding.btnCancel.setOnClickListener(CreateFolderClickListener(this, 1))
        return MaterialAlertDialogBuilder(requireContext()).setView(binding.root).create()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * The new path travels under the key "result_key_path" to whoever listens on requestKey.
     */
    override fun showFolderCreated(path: String, requestKey: String) = sendResult(bundleOf("result_key_path" to path), requestKey)

    override fun showError(error: Int?) {
        // A null error clears the field's error text; otherwise the resource id is turned into a
        // string.
        binding?.textInputLayout?.error = error?.let { getString(it) }
    }

    override fun onExitCommand() = dismiss()

    companion object {
        // The path and request key are stored as arguments, which the fragment manager restores
        // when it recreates the dialog.
        fun newInstance(path: String, requestKey: String) = CreateFolderFragment().apply {
            arguments = bundleOf("argument_file_path" to path, "argument_request_key" to requestKey)
        }
    }
}

/*
 * Shows a bottom-sheet menu of actions for one file, whose name, path, extension, list position
 * and tab index arrive as fragment arguments from newInstance. Each row gets a
 * FilesMenuClickListener tagged with its own index. The Moxy presenter, built by Koin, answers
 * through FilesMenuView, and the dialog then opens a follow-up dialog, posts a fragment result,
 * toggles rows or dismisses itself.
 */
package app.files.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import delete.DeleteFileDialog
import fileinfo.FileInfoDialog
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.databinding.DialogFilesMenuBinding
import net.galvivik.helper.files.dialogs.menu.FilesMenuPresenter
import org.koin.android.ext.android.get
import zalnovel.FileFormatter
import sharing.SharingDialogFragment
import app.rename.RenameDialogFragment

class FilesMenuDialog : MvpBottomSheetDialogFragment(), FilesMenuView {

    companion object FilesMenuFactory {

        /**
         * The values go into arguments rather than fields, so they survive recreation of the
         * fragment; anything reading them must use these exact keys, and tabPosition is stored
         * under argument_tab_index.
         */
        fun newInstance(
            name: String,
            path: String,
            extension: String,
            position: Int,
            tabPosition: Int
        ): FilesMenuDialog {
            val dialog =
                FilesMenuDialog()
            dialog.arguments = bundleOf(
                "argument_name" to name,
                "argument_path" to path,
                "argument_extension" to extension,
                "argument_position" to position,
                "argument_tab_index" to tabPosition
            )
            return dialog
        }

    }

    /**
     * Bound to the view that onCreateView returns, so it is valid only while that view exists; the
     * row setters below rely on this.
     */
    private val binding by viewBinding(DialogFilesMenuBinding::bind)

    /**
     * Created lazily by Moxy from Koin, with FileFormatter.format applied to this dialog as the
     * injection parameters.
     */
    val presenter by moxyPresenter { get<FilesMenuPresenter> { FileFormatter.format(this@FilesMenuDialog) } }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetTransparentDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.dialog_files_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The index is the only thing that differs between these listeners, so changing one swaps
        // which action that row triggers.
        binding.tvShare.setOnClickListener(FilesMenuClickListener(this, 0))
        binding.tvSelect.setOnClickListener(FilesMenuClickListener(this, 1))
        binding.tvRename.setOnClickListener(FilesMenuClickListener(this, 2))
        binding.tvDelete.setOnClickListener(FilesMenuClickListener(this, 3))
        binding.tvConvert.setOnClickListener(FilesMenuClickListener(this, 4))
        binding.tvInfo.setOnClickListener(FilesMenuClickListener(this, 5))
    }

    /**
     * Follow-up dialogs use parentFragmentManager, so they stay up after this sheet is dismissed;
     * requestKey is passed on unchanged.
     */
    override fun showRenameDialog(position: Int, name: String, path: String, requestKey: String) {
        RenameDialogFragment.newInstance(position, name, path, requestKey)
            .show(parentFragmentManager, null)
    }

    override fun showPathsDialog(requestKey: String, paths: List<String>) {
        DeleteFileDialog.newInstance(requestKey, paths)
            .show(parentFragmentManager, null)
    }

    override fun showSelectPathsDialog(requestKey: String, paths: List<String>) {
        SharingDialogFragment.newInstance(requestKey, paths).show(parentFragmentManager, null)
    }

    override fun close() {
        dismiss()
    }

    /**
     * Both result methods write under bundle_key_position, so the bundle alone cannot show which
     * of the two sent it.
     */
    override fun sendIndexResult(argsIndex: Int, requestKey: String) {
        setFragmentResult(requestKey, bundleOf("bundle_key_position" to argsIndex))
    }

    override fun sendPositionResult(argPosition: Int, requestKey: String) {
        setFragmentResult(requestKey, bundleOf("bundle_key_position" to argPosition))
    }

    override fun setConvertVisible(isVisible: Boolean) {
        // False sets View.GONE, so the row also gives up its space in the layout.
        binding.tvConvert.isVisible = isVisible
    }

    override fun showFileInfo(
        extension: String,
        path: String,
        date: String,
        weight: String,
        duration: String,
        size: String,
        position: Int
    ) {
        FileInfoDialog.newInstance(extension, path, date, weight, duration, size, position)
            .show(parentFragmentManager, null)
    }

    override fun hideShare() {
        // Nothing here makes the Share row visible again.
        binding.tvShare.isVisible = false
    }

}

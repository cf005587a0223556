package files.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.fragment.sendResult
import com.example.savefromNew.R
import by.kirich1409.viewbindingdelegate.viewBinding
import delete.DeleteFileDialog
import fileinfo.FileInfoDialog
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.MoxyKtxDelegate
import net.galvivik.helper.databinding.DialogFilesMenuBinding
import net.galvivik.helper.feature.files.menu.FilesMenuPresenter
import app.rename.RenameDialogFragment
import sharing.SharingDialogFragment

/**
 * Диалоговое окно отображения и работы с меню
 */
class FilesMenuDialog : MvpBottomSheetDialogFragment(), FilesMenuView {
    /**
     * The binding reads the dialog's view, so use it only between onViewCreated and view
     * destruction.
     */
    val binding by viewBinding(DialogFilesMenuBinding::bind)

    /**
     * A fixed tag lets Moxy hand the same presenter back after the dialog is recreated.
     */
    val presenter by MoxyKtxDelegate(
            mvpDelegate,
            FilesMenuPresenter::class.java.name + ".presenter",
            PresenterProvider(this)
    )

    override fun getTheme(): Int {
        return R.style.AppBottomSheetTransparentDialogTheme
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.dialog_files_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // второй аргумент определяет, какой пункт меню нажат
        binding.tvShare.setOnClickListener(FilesMenuClickListener(this, 0))
        // Listeners are set on every view creation, so a recreated view gets them again.
        binding.tvSelect.setOnClickListener(FilesMenuClickListener(this, 1))
        binding.tvRename.setOnClickListener(FilesMenuClickListener(this, 2))
        binding.tvDelete.setOnClickListener(FilesMenuClickListener(this, 3))
        binding.tvConvert.setOnClickListener(FilesMenuClickListener(this, 4))
        binding.tvInfo.setOnClickListener(FilesMenuClickListener(this, 5))
    }

    override fun hideShare() {
        binding.tvShare.isVisible = false
    }

    override fun close() {
        dismiss()
    }

    override fun hideSelect() {
        binding.tvSelect.isVisible = false
    }

    /**
     * False means GONE, so the item takes no space in the menu.
     */
    override fun setConvertVisible(isVisible: Boolean) {
        binding.tvConvert.isVisible = isVisible
    }

    /**
     * Receivers read the position under "bundle_key_position".
     */
    override fun sendPositionResult(position: Int, requestKey: String) {
        sendResult(bundleOf("bundle_key_position" to position), requestKey)
    }
    /**
     * Sends the same bundle shape and key as sendPositionResult.
     */
    override fun sendPositionResultAlt(position: Int, requestKey: String) {
        sendResult(bundleOf("bundle_key_position" to position), requestKey)
    }

    /**
     * Shown on the parent manager, so the new dialog outlives this one after dismiss. A null tag
     * means repeated calls can stack copies.
     */
    override fun showDeleteDialog(requestKey: String, paths: List<String>) {
        DeleteFileDialog
                .newInstance(requestKey, paths)
                .show(parentFragmentManager, null)
    }

    override fun showInfo(
            extension: String,
            path: String,
            date: String,
            weight: String,
            duration: String,
            size: String,
            bitrate: Int
    ) {
        FileInfoDialog
                .newInstance(
                        extension,
                        path,
                        date,
                        weight,
                        duration,
                        size,
                        bitrate
                )
                .show(parentFragmentManager, null)
    }

    override fun showMoveDialog(requestKey: String, paths: List<String>) {
        SharingDialogFragment
                .newInstance(requestKey, paths)
                .show(parentFragmentManager, null)
    }

    override fun showRenameDialog(position: Int, name: String, path: String, requestKey: String) {
        RenameDialogFragment.newInstance(
                position,
                name,
                path,
                requestKey
        ).show(parentFragmentManager, null)
    }

    companion object Factory {
        /**
         * These argument keys must match wherever the arguments are read. The index is stored as
         * "argument_tab_index".
         */
        fun newInstance(
                name: String,
                path: String,
                extension: String,
                position: Int,
                index: Int
        ): FilesMenuDialog {
            return FilesMenuDialog().apply {
                arguments = bundleOf(
                        "argument_name" to name,
                        "argument_path" to path,
                        "argument_extension" to extension,
                        "argument_position" to position,
                        "argument_tab_index" to index,
                )
            }
        }
    }
}

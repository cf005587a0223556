/*
 * Shows a bottom sheet with a file's type, path, creation date, weight, duration and size, plus a
 * type image loaded from the path. newInstance stores these values in the fragment arguments. The
 * presenter comes from Koin through moxyPresenter, with parameters built by FileFormatter.format
 * on this dialog, and it updates the screen through the FileInfoView callbacks. A tap on the path
 * text goes to the presenter, and showDownloadPath opens an alert with a given path.
 */
package fileinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.DialogFileInfoBinding
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.fileinfo.FileInfoPresenter
import org.koin.android.ext.android.get
import zalnovel.FileFormatter

class FileInfoDialog : MvpBottomSheetDialogFragment(), FileInfoView {

    /**
     * Binds the dialog_file_info layout inflated in onCreateView, so it is only usable while the
     * fragment has a view.
     */
    private val binding by viewBinding(DialogFileInfoBinding::bind)

    /**
     * moxyPresenter keeps one presenter across configuration changes. The Koin parameters come
     * from FileFormatter.format applied to this dialog.
     */
    private val presenter: FileInfoPresenter by moxyPresenter { get<FileInfoPresenter> { FileFormatter.format(this@FileInfoDialog) } }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetTransparentDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.dialog_file_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the path row is clickable, and its click is passed on to the presenter rather than
        // handled here.
        binding.tvDownloadPathDesc.setOnClickListener { presenter.onDownloadDirClicked() }
    }

    override fun showFileInfo(
        extension: String,
        path: String,
        date: String,
        weight: String,
        duration: String,
        size: String,
        placeholder: Int
    ) {
        binding.tvTypeDesc.text = extension
        binding.tvDownloadPathDesc.text = path
        binding.tvCreatedDesc.text = date
        binding.tvWeightDesc.text = weight
        binding.tvDurationDesc.text = duration
        binding.tvSizeDesc.text = size

        // The path is also given to Glide as the image source, and the placeholder resource is
        // shown while it loads.
        Glide.with(this).load(path).placeholder(placeholder).into(binding.ivType)
    }

    override fun setDurationVisible(visible: Boolean) {
        // GONE, unlike INVISIBLE, takes both the title and the value out of the layout, so no
        // empty gap remains.
        binding.tvDurationTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvDurationDesc.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showDownloadPath(downloadPath: String) {
        // context is null once the fragment is detached, and in that case no alert is shown
        // instead of crashing.
        context?.let {
            // The OK button has a null listener, so it only dismisses the alert.
            MaterialAlertDialogBuilder(it).setTitle(R.string.file_info_download_path).setMessage(downloadPath)
                .setPositiveButton(R.string.app_ok, null).show()
        }
    }

    override fun setSizeVisible(visible: Boolean) {
        binding.tvSizeTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvSizeDesc.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Keys under which newInstance stores each value in the fragment arguments.
         */
        private const val PAGE_EXTENSION_KEY = "argument_extension"
        private const val PAGE_PATH_KEY = "argument_path"
        private const val PAGE_DATE_KEY = "argument_date"
        private const val PAGE_WEIGHT_KEY = "argument_weight"
        private const val PAGE_DURATION_KEY = "argument_duration"
        private const val PAGE_SIZE_KEY = "argument_size"
        private const val PAGE_IMAGE_KEY = "argument_image"

        fun newInstance(
            extension: String,
            path: String,
            date: String,
            weight: String,
            duration: String,
            size: String,
            placeholder: Int
        ) = FileInfoDialog().apply {
            // Arguments survive the fragment being recreated, unlike constructor parameters, so
            // the values are kept here.
            arguments = bundleOf(
                PAGE_EXTENSION_KEY to extension,
                PAGE_PATH_KEY to path,
                PAGE_DATE_KEY to date,
                PAGE_WEIGHT_KEY to weight,
                PAGE_DURATION_KEY to duration,
                PAGE_SIZE_KEY to size,
                PAGE_IMAGE_KEY to placeholder
            )
        }
    }

}

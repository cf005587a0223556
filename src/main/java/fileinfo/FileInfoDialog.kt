package fileinfo

import android.os.Bundle
import android.support.v4.media.session.g_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.m_2
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import arguments.FragmentParameters
import com.adcolony.sdk.l0_2
import com.example.savefromNew.R
import com.vungle.warren.utility.e_2
import databinding.DialogFileInfoBinding
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.MoxyKtxDelegate
import net.galvivik.helper.feature.fileinfo.FileInfoPresenter

class FileInfoDialog : MvpBottomSheetDialogFragment(), FileInfoView {

    /**
     * The binding is created from the fragment's view, so it must not be accessed before
     * onCreateView returns.
     */
    private val binding: DialogFileInfoBinding by e_2.G(this) { fragment: Fragment ->
        val view = fragment.requireView()
        // Looks up every required view; the first missing one is reported by its resource name.
        var missingId = R.id.gl_separate
        // missingId is updated before every lookup, so a failed return@run names the first absent
        // view.
        run {
            // Some views are checked but not stored in the binding. The layout must still contain
            // them, or the binding fails.
            if (v1.b_2.a(R.id.gl_separate, view) as Guideline? == null) return@run
            missingId = R.id.iv_type
            val ivType = v1.b_2.a(R.id.iv_type, view) as ImageView? ?: return@run
            missingId = R.id.tv_created_desc
            val tvCreatedDesc = v1.b_2.a(R.id.tv_created_desc, view) as TextView? ?: return@run
            missingId = R.id.tv_created_title
            if (v1.b_2.a(R.id.tv_created_title, view) as TextView? == null) return@run
            missingId = R.id.tv_download_path_desc
            val tvDownloadPathDesc = v1.b_2.a(R.id.tv_download_path_desc, view) as TextView? ?: return@run
            missingId = R.id.tv_download_path_title
            if (v1.b_2.a(R.id.tv_download_path_title, view) as TextView? == null) return@run
            missingId = R.id.tv_duration_desc
            val tvDurationDesc = v1.b_2.a(R.id.tv_duration_desc, view) as TextView? ?: return@run
            missingId = R.id.tv_duration_title
            val tvDurationTitle = v1.b_2.a(R.id.tv_duration_title, view) as TextView? ?: return@run
            missingId = R.id.tv_info
            if (v1.b_2.a(R.id.tv_info, view) as TextView? == null) return@run
            missingId = R.id.tv_size_desc
            val tvSizeDesc = v1.b_2.a(R.id.tv_size_desc, view) as TextView? ?: return@run
            missingId = R.id.tv_size_title
            val tvSizeTitle = v1.b_2.a(R.id.tv_size_title, view) as TextView? ?: return@run
            missingId = R.id.tv_type_desc
            val tvTypeDesc = v1.b_2.a(R.id.tv_type_desc, view) as TextView? ?: return@run
            missingId = R.id.tv_type_title
            if (v1.b_2.a(R.id.tv_type_title, view) as TextView? == null) return@run
            missingId = R.id.tv_weight_desc
            val tvWeightDesc = v1.b_2.a(R.id.tv_weight_desc, view) as TextView? ?: return@run
            missingId = R.id.tv_weight_title
            if (v1.b_2.a(R.id.tv_weight_title, view) as TextView? == null) return@run
            // The cast requires the root of dialog_file_info to be a LinearLayout.
            return@G DialogFileInfoBinding(
                view as LinearLayout,
                ivType,
                tvCreatedDesc,
                tvDownloadPathDesc,
                tvDurationDesc,
                tvDurationTitle,
                tvSizeDesc,
                tvSizeTitle,
                tvTypeDesc,
                tvWeightDesc
            )
        }
        // This point is reached only when a lookup returned null. The error message carries the
        // resource name rather than the numeric ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The presenter is resolved from the container using this fragment's parameters and is held
     * through Moxy's delegate.
     */
    private val presenter: FileInfoPresenter by mvpDelegate.let { delegate ->
        MoxyKtxDelegate(delegate, g_2.c(delegate, "mvpDelegate", FileInfoPresenter::class.java, ".presenter")) {
            l0_2.q(this).a({ FragmentParameters.of(this) }, FileInfoPresenter::class, null) as FileInfoPresenter
        }
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetTransparentDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.dialog_file_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tapping the path text asks the presenter to handle it, which can lead to
        // showDownloadPath.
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

        (com.bumptech.glide.b_2.b(context).g(this)
            .j(path).i(placeholder) as com.bumptech.glide.m_2<*>)
            .y(binding.ivType)
    }

    override fun setDurationVisible(visible: Boolean) {
        // GONE removes both the title and the value from the layout, so no empty row is left
        // behind.
        binding.tvDurationTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvDurationDesc.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showDownloadPath(downloadPath: String) {
        // The dialog is shown only while the fragment has a context; a call made while detached
        // does nothing.
        context?.let {
            val builder = y6.b_2(it)
            builder.e(R.string.file_info_download_path)
            // The path is set as the message directly on the builder's parameters, not through a
            // builder method.
            builder.a.f = downloadPath
            builder.setPositiveButton(R.string.app_ok, null).a()
        }
    }

    override fun setSizeVisible(visible: Boolean) {
        // The title and the value are toggled together so a label never appears without its value.
        binding.tvSizeTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvSizeDesc.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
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
            // placeholder is stored as an Int under the image key. All the other arguments are
            // strings.
            arguments = m_2.l(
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

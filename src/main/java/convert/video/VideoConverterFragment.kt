/*
 * Video file list built on MediaFilesFragment. It gives the base class a FilesAdapter and the
 * Koin-provided VideoPresenter, then reflects the presenter's callbacks. Loading state goes out as
 * a fragment result, the convert button follows the selection, and the progress panel follows
 * conversion.
 */
package convert.video

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.convert.RunningConvertUseCase
import app.fragment.sendResult
import adapter.BaseAdapter
import adapter.ItemClickHandler
import convert.MediaFilesFragment
import filelist.FilesAdapter
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.files.base.BaseMediaPresenter
import net.galvivik.helper.feature.files.children.video.VideoPresenter
import org.koin.android.ext.android.get

class VideoConverterFragment : MediaFilesFragment() {

    private val presenter: VideoPresenter by moxyPresenter {
        get<VideoPresenter>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Converting works on whatever the presenter currently holds as selected.
        binding.btnConvert.setOnClickListener { presenter.convertSelected() }
    }

    override fun createAdapter(
        f: ItemClickHandler
    ): BaseAdapter {
        return FilesAdapter(f)
    }

    /**
     * The base class receives the same Moxy-held instance, so the base list and the convert button
     * share one presenter.
     */
    override fun createPresenter(): BaseMediaPresenter = presenter

    override fun setLoading(loading: Boolean) {
        // The loading flag is sent unchanged under the banner-visibility key, so whoever listens
        // for this request key shows its banner only while loading.
        sendResult(
            bundleOf(
                "bundle_key_banner_is_visible" to loading
            ),
            "request_key_files_banner_visibility"
        )
    }

    override fun setConvertProgressVisibility(isVisible: Boolean) {
        binding.llConverterProgress.setVisibility(
            if (isVisible) {
                View.VISIBLE
            }
            else {
                View.GONE
            }
        )
    }

    override fun updateSelectionState(isVisible: Boolean, isEnabled: Boolean) {
        binding.btnConvert.setVisibility(
            if (isVisible) {
                View.VISIBLE
            }
            else {
                View.GONE
            }
        )
        // Visibility and enablement are set separately, so the button can be visible yet disabled.
        binding.btnConvert.setEnabled(isEnabled)
    }

    override fun showDialog(convertData: RunningConvertUseCase.Running) {
        // Only the title and subtitle are copied into the layout's text views.
        binding.tvTitle.text = convertData.title
        binding.tvSubtitle.text = convertData.subtitle
    }
}

/*
 * Media files screen for conversion, backed by a presenter that Koin supplies through
 * moxyPresenter. The presenter drives it through the overridden view callbacks. The refresh flag
 * toggles the progress block, and the loading flag is sent to the parent as a banner visibility
 * result. State updates fill the title and subtitle, and dialog requests run the given launcher
 * with the parent fragment manager. Convert button taps go to the presenter.
 */
package app.converter

import app.files.ui2.FilesAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.convert.RunningConvertUseCase
import app.fragment.sendResult
import app.media.ui.FilesClickHandler
import app.media.ui.MediaFilesFragment
import mediaplayer.showMediaPlayerFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import net.galvivik.helper.files.children.video.VideoPresenter

internal class ConverterFragment : MediaFilesFragment() {

    private val presenter: VideoPresenter by moxyPresenter {
        get<VideoPresenter>()
    }

    override fun setRefreshing(isInRefresh: Boolean) {
        binding.llConverterProgress.isVisible = isInRefresh
    }

    override fun setLoading(isLoading: Boolean) {
        sendResult(
            bundleOf("bundle_key_banner_is_visible" to isLoading),
            "request_key_files_banner_visibility"
        )
    }

    override fun showMessage(messageRes: Int) =
        showMediaPlayerFragment(messageRes)

    /**
     * isVisible decides whether the button is shown and isActive whether it is enabled, so it can
     * stay visible while disabled.
     */
    override fun setActionsEnabled(isVisible: Boolean, isActive: Boolean) {
        binding.btnConvert.isVisible = isVisible
        binding.btnConvert.isEnabled = isActive
    }

    override fun showState(convertData: RunningConvertUseCase.Running) {
        binding.tvTitle.text = convertData.title
        binding.tvSubtitle.text = convertData.subtitle
    }

    override fun showDialog(launcher: (FragmentManager) -> Unit) =
        launcher(parentFragmentManager)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnConvert.setOnClickListener { presenter.convertClick() }
    }

    override fun createAdapter(nav: FilesClickHandler) = FilesAdapter(nav)

    /**
     * Hands the base class the same moxy-managed instance, so both share one presenter.
     */
    override fun createPresenter() = presenter
}

/*
 * Bottom-sheet menu for one download that sends Pause and Remove taps to a presenter and reshapes
 * its rows on the presenter's commands. Moxy creates the presenter through Koin from the
 * fragment's arguments, and the presenter drives the view only through DownloadsMenuView.
 * FragmentBinder builds the binding lazily on first use in onViewCreated, so every show or hide
 * method needs the view to exist. The tvPause row serves pause, resume and retry, with only its
 * label and left icon changed.
 */
package app.downloads2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import androidx.appcompat.content.res.AppCompatResources
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import net.galvivik.helper.files.downloads.menu.DownloadsMenuPresenter

class DownloadsMenuFragment : MvpBottomSheetDialogFragment(), DownloadsMenuView {

    /**
     * FragmentBinder calls requireView on first access, so touching this before onCreateView
     * returns throws.
     */
    private val binding by viewBinding(FragmentBinder())

    /**
     * moxyPresenter keeps one presenter for this fragment across recreation instead of building it
     * again.
     */
    private val presenter: DownloadsMenuPresenter by moxyPresenter {
        // Koin builds the presenter with the parameters PresenterProvider gives (the arguments).
        get<DownloadsMenuPresenter>(parameters = PresenterProvider(this))
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetTransparentDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return layoutInflater.inflate(R.layout.dialog_downloads, container, false)
    }

    /**
     * Only Pause and Remove get listeners; this class only ever hides tvShare and tvOpen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvPause.setOnClickListener {
            presenter.clickPause()
        }
        binding.tvRemove.setOnClickListener {
            presenter.clickRemove()
        }
    }

    override fun closeMenu() = dismiss()

    /**
     * Leaves the first divider and tvRemove as they are, and turns tvPause into the pause action
     * with the pause icon at its left.
     */
    override fun showPauseButton() {
        binding.vDividerSecond.isGone = true
        binding.tvShare.isGone = true
        binding.tvOpen.isGone = true
        binding.tvPause.isVisible = true
        binding.tvPause.text = context?.getString(R.string.downloads_menu_pause)
        with(binding.tvPause) {
            text = context?.getString(R.string.downloads_menu_pause)
            setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, R.drawable.ic_downloads_pause), null, null, null
            )
        }
    }

    /**
     * Same rows as showPauseButton, but tvPause offers resume with the play icon.
     */
    override fun showResumeButton() {
        binding.vDividerSecond.isGone = true
        binding.tvShare.isGone = true
        binding.tvOpen.isGone = true
        binding.tvPause.isVisible = true
        binding.tvPause.text = context?.getString(R.string.downloads_menu_resume)
        with(binding.tvPause) {
            text = context?.getString(R.string.downloads_menu_resume)
            setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, R.drawable.ic_downloads_play), null, null, null
            )
        }
    }

    /**
     * Same rows again, with tvPause offering retry and its icon.
     */
    override fun showRetryButton() {
        binding.vDividerSecond.isGone = true
        binding.tvShare.isGone = true
        binding.tvOpen.isGone = true
        binding.tvPause.isVisible = true
        binding.tvPause.text = context?.getString(R.string.downloads_menu_retry)
        with(binding.tvPause) {
            text = context?.getString(R.string.downloads_menu_retry)
            setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, R.drawable.ic_downloads_retry), null, null, null
            )
        }
    }

    /**
     * Hides both dividers and every row except tvRemove, so Remove is the only action left.
     */
    override fun hideAllActions() {
        binding.vDividerSecond.isGone = true
        binding.vDividerFirst.isGone = true
        binding.tvShare.isGone = true
        binding.tvOpen.isGone = true
        binding.tvPause.isGone = true
    }

    /**
     * Differs from hideAllActions only in leaving the first divider as it is.
     */
    override fun hideSecondaryActions() {
        binding.vDividerSecond.isGone = true
        binding.tvShare.isGone = true
        binding.tvOpen.isGone = true
        binding.tvPause.isGone = true
    }

    /**
     * Ends in the same state as showPauseButton.
     */
    override fun showPauseOption() {
        binding.vDividerSecond.isGone = true
        binding.tvShare.isGone = true
        binding.tvOpen.isGone = true
        binding.tvPause.isVisible = true
        with(binding.tvPause) {
            text = context?.getString(R.string.downloads_menu_pause)
            setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, R.drawable.ic_downloads_pause), null, null, null
            )
        }
    }

    companion object
}

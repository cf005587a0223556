/*
 * Shows the onboarding overlay as a dimmed dialog that mimics the app's bottom navigation bar with
 * the files tab selected. A TutorialPresenter is taken from Koin through moxyPresenter and drives
 * the dialog through the TutorialView calls. Those calls tint the four progress dots, choose which
 * tab highlight is shown and swap the Next button into a final button that closes the dialog.
 * Clicks only forward to the presenter, which decides the step order.
 */
package tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.get
import com.example.savefromNew.R
import extensions.tintWithRealColor
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.tutorial.TutorialPresenter
import net.galvivik.helper.databinding.DialogTutorialBinding

private typealias BindDialog = DialogTutorialBinding

class TutorialDialogFragment : MvpAppCompatDialogFragment(), TutorialView {

    /**
     * The binding attaches to the view returned by onCreateView, so it is usable only from
     * onViewCreated onward.
     */
    private val binding: BindDialog by viewBinding(BindDialog::bind)

    private val presenter: TutorialPresenter by moxyPresenter {
        get<TutorialPresenter>()
    }

    override fun getTheme() = R.style.TooltipDialogStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ORing in FLAG_DIM_BEHIND keeps the window's existing flags while enabling a 60% dim
        // behind the dialog.
        dialog?.window?.let { dialogWindow ->
            dialogWindow.setAttributes(dialogWindow.attributes.apply {
                dimAmount = 0.6f
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            })
        }

        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(R.layout.dialog_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.bottomNavigationBar.selectedItemId = R.id.navigation_files
        tintWithRealColor(android.R.color.white, binding.bottomNavigationBar)

        // Next shows the next step and close ends the tutorial, until setupGotItButton rebinds Next.
        binding.btnNext.setOnClickListener { presenter.showStep() }
        binding.ivClose.setOnClickListener { presenter.close() }
    }

    override fun setupGotItButton() {
        binding.btnNext.apply {
            text = this@TutorialDialogFragment.resources.getText(R.string.onboarding_got_it)
            // Replaces the earlier listener, so from here on the button ends the tutorial.
            setOnClickListener { presenter.close() }
        }
    }

    override fun close() {
        dismiss()
    }

    /**
     * Passing true shows the fourth dot and passing false hides it, whatever the parameter name
     * suggests.
     */
    override fun setFourthDotVisible(gone: Boolean) {
        binding.ivFourthDot.isVisible = gone
    }

    override fun tintFirstDotWhite() {
        tintWithRealColor(android.R.color.white, binding.ivFirstDot)
    }

    override fun tintSecondDotWhite() {
        tintWithRealColor(android.R.color.white, binding.ivSecondDot)
    }

    override fun tintThirdDotWhite() {
        tintWithRealColor(android.R.color.white, binding.ivThirdDot)
    }

    override fun tintFourthDotWhite() {
        tintWithRealColor(android.R.color.white, binding.ivFourthDot)
    }

    /**
     * Returns all four dots to the disabled color, so a later white tint marks the current step
     * alone.
     */
    override fun resetDots() {
        tintWithRealColor(R.color.controls_disabled, binding.ivFirstDot)
        tintWithRealColor(R.color.controls_disabled, binding.ivSecondDot)
        tintWithRealColor(R.color.controls_disabled, binding.ivThirdDot)
        tintWithRealColor(R.color.controls_disabled, binding.ivFourthDot)
    }

    override fun setTabVisibility(
        homeVisible: Boolean,
        downloadsVisible: Boolean,
        fileManagerVisible: Boolean,
        youtubeVisible: Boolean
    ) {
        // GONE rather than INVISIBLE lets hidden tab highlights take up no layout space.
        binding.clHome.visibility = if (homeVisible) View.VISIBLE else View.GONE
        binding.clDownload.visibility = if (downloadsVisible) View.VISIBLE else View.GONE
        binding.clFiles.visibility = if (fileManagerVisible) View.VISIBLE else View.GONE
        binding.clYoutube.visibility = if (youtubeVisible) View.VISIBLE else View.GONE
    }

    override fun hideCloudsMenuItem() {
        // Only this dialog's copy of the navigation menu loses the clouds item.
        binding.bottomNavigationBar.menu.findItem(R.id.navigation_clouds).isVisible = false
    }
}

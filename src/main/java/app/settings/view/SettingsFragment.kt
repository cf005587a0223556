/*
 * Settings screen that sends each click through the presenter's viewState instead of acting on it
 * directly. Moxy then applies the strategies declared in SettingsView, and this fragment carries
 * the commands out as the view. The presenter pushes the download path and remove-ads state here,
 * while the dialogs and the support screen open on the child or parent fragment manager.
 */
package app.settings.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.fragment.ResultBackHandlerFragment
import app.settings.dialog.PrimaryDialog
import app.support.ui.SupportFragment
import app.theme.ChoiceThemeDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.settings.SettingsPresenter
import net.galvivik.helper.databinding.FragmentSettingsBinding
import org.koin.android.ext.android.get

class SettingsFragment : ResultBackHandlerFragment(R.layout.fragment_settings), SettingsView {

    /**
     * Koin supplies the presenter and Moxy's delegate holds it, so the same presenter survives
     * configuration changes.
     */
    val presenter: SettingsPresenter by moxyPresenter {
        get<SettingsPresenter>()
    }

    val binding: FragmentSettingsBinding by viewBinding(FragmentSettingsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each view runs its own command through the presenter's view state.
        binding.toolbar.setNavigationOnClickListener { presenter.viewState.navigateBack() }
        binding.tvWriteMessage.setOnClickListener { presenter.viewState.showSupportScreen() }
        // The action is passed as a value so that the recorded command later runs against this
        // fragment's child manager.
        binding.tvRemoveAds.setOnClickListener { presenter.viewState.runInChildFragmentManager(RemoveAdsClickAction(presenter)) }
        binding.llDownloadPath.setOnClickListener { presenter.viewState.showPrimaryDialog() }
        binding.tvTheme.setOnClickListener { presenter.viewState.showSecondaryDialog() }
    }

    override fun navigateBack() {
        // Pops from the parent manager, which is the same manager that showSupportScreen adds to.
        this.parentFragmentManager.popBackStack()
    }

    override fun runInChildFragmentManager(launcher: FragmentManager.() -> Unit) {
        // Runs the launcher with childFragmentManager as its receiver, so RemoveAdsClickAction's
        // content is nested inside this fragment.
        launcher.invoke(childFragmentManager)
    }

    override fun setDownloadPathInfo(icon: Int, text: String) {
        binding.tvDownloadPathDescription.text = text
        binding.ivDownloadPath.setImageResource(icon)
    }

    override fun setRemoveAdsVisible(isVisible: Boolean) {
        binding.tvRemoveAds.visibility = when (isVisible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun showPrimaryDialog() {
        // Both dialogs attach to the child manager and therefore follow this fragment's lifecycle.
        PrimaryDialog().show(childFragmentManager, null)
    }

    override fun showSecondaryDialog() {
        ChoiceThemeDialog().show(childFragmentManager, null)
    }

    override fun showSupportScreen() {
        // Adds SupportFragment on top of the settings screen without replacing it, tagged
        // "support_tag", and puts the transaction on the back stack so Back removes it.
        parentFragmentManager.beginTransaction()
            .add(R.id.child_fragment_container, SupportFragment(), "support_tag")
            .addToBackStack(null)
            .commit()
    }

    companion object
}

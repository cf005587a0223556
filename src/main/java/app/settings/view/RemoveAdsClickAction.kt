/*
 * Packages a call to the presenter's stateRepository.show, with a fixed string, as a function of a
 * fragment manager so the view can run it later.
 */
package app.settings.view

import androidx.fragment.app.FragmentManager
import net.galvivik.helper.browser.settings.SettingsPresenter

class RemoveAdsClickAction(private val presenter: SettingsPresenter) : (FragmentManager) -> Unit {
	override fun invoke(fmgr: FragmentManager) {
		presenter.stateRepository.show(fmgr, "subscription_remove_ads_settings_click")
	}
}

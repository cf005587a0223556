/*
 * Shows the presenter's subscription screen on whichever FragmentManager it is invoked with, using
 * a fixed tag string.
 */
package app.quality

import androidx.fragment.app.FragmentManager
import net.galvivik.helper.browser.quality.QualityPresenter

class ProSubscriptionLauncher(private val presenter: QualityPresenter) : (FragmentManager) -> Unit {
    override fun invoke(fm: FragmentManager) {
        presenter.subscriptionNavigator.show(
            fm,
            "subscription_quality_download_pro_click"
        )
    }
}

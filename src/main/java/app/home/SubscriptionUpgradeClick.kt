/*
 * Returns a callback that passes the FragmentManager to subscriptionManager.show with the
 * upgrade-to-pro click source.
 */
package app.home

import androidx.fragment.app.FragmentManager
import net.galvivik.helper.browser.home.HomePresenter

inline fun SubscriptionUpgradeClick(presenter: HomePresenter): (FragmentManager) -> Unit = {
    presenter.subscriptionManager.show(it, "subscription_upgrade_to_pro_click")
}

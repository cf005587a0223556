/*
 * Returns a callback that passes the FragmentManager to subscriptionManager.show with the entrance
 * offer banner click source.
 */
package app.home

import androidx.fragment.app.FragmentManager
import net.galvivik.helper.browser.home.HomePresenter

inline fun NordeZoBannerClick(presenter: HomePresenter): (FragmentManager) -> Unit = {
    presenter.subscriptionManager.show(it, "entrance_offer_banner_click")
}

/*
 * Routes shared events to the home presenter: a searched URL opens through the view state, and a
 * premium status change makes the presenter recheck the timer banner.
 */
package app.home

import app.premium.PremiumStatusChangedEvent
import app.search.UrlSearchedEvent
import net.galvivik.helper.browser.home.HomePresenter

class HomePresenterEventHandler(private val presenter: HomePresenter) :
    (Any) -> Unit {
    override fun invoke(sharedEvent: Any) {
        when (sharedEvent) {
            is UrlSearchedEvent -> {
                presenter.viewState.openUrl(sharedEvent.url)
            }

            is PremiumStatusChangedEvent -> {
                presenter.checkTimerBannerState()
            }
        }
    }
}

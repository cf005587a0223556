/*
 * Maps a start-up ShowType to its action: preload an interstitial, show the paywall, or show the
 * entrance offer.
 */
package app.events

import app.badges.ShowType
import app.nordezo.NordeZoDialog
import moxy.presenterScope
import net.galvivik.helper.main.MainPresenter

/**
 * Interstitial preloading runs in presenterScope, so it is tied to the presenter's lifetime;
 * ShowType values not listed here do nothing.
 */
fun StartingDialogsCheck(presenter: MainPresenter): suspend (ShowType) -> Unit = { state ->
    when (state) {
        ShowType.INTERSTITIAL -> presenter.subscriptionHub.preloadInterstitial(presenter.presenterScope)
        ShowType.PAYWALL -> presenter
            .viewState
            .runWithFragmentManager {
                presenter.syncManager.showDialog(this, "subscription_paywall_on_start_app")
            }
        ShowType.ENTRANCE_OFFER -> presenter.viewState.showDialog(NordeZoDialog())
        else -> Unit
    }
}

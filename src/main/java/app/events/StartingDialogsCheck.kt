package app.events

import app.badges.ShowType
import app.nordezo.NordeZoDialog
import moxy.presenterScope
import net.galvivik.helper.main.MainPresenter

/**
 * Returns a handler that opens the start-up dialog matching one ShowType. Any other ShowType value
 * does nothing.
 */
fun StartingDialogsCheck(presenter: MainPresenter): suspend (ShowType) -> Unit = { state ->
    when (state) {
        ShowType.Subscription -> presenter.subscriptionHub.start(presenter.presenterScope)
        ShowType.TempDiscount -> presenter
            .viewState
            .withFragmentManager {
                presenter.syncManager.showDialog(it, "subscription_paywall_on_start_app")
            }
        ShowType.NordeZo -> presenter.viewState.showDialog(NordeZoDialog())
        else -> Unit
    }
}

/*
 * Gives Moxy a new PaywallViewState, through which SubscriptionPricesPresenter's viewState
 * commands reach the attached view.
 */
package net.galvivik.helper.feature.subscription.presentation.prices

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.paywall.PaywallViewState

class `SubscriptionPricesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PaywallViewState()

}

package net.galvivik.helper.feature.subscription.presentation.payment

import app.payment.PaymentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this class by the presenter's class name plus the "$$ViewStateProvider" suffix.
class `PaymentPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * A new PaymentViewState is built on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = PaymentViewState()
}

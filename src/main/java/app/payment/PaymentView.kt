/*
 * Declares the Moxy payment view commands. AddToEndSingle commands keep only their latest call and
 * replay it when a view reattaches, while OneExecution commands run once and are not replayed.
 */
package app.payment

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface PaymentView : MvpView {

    @AddToEndSingle
    fun showMessage(message: String)

    @AddToEndSingle
    fun setLoading(loading: Boolean)

    @OneExecution
    fun showError(message: String)

    @OneExecution
    fun hideDialog()

    @OneExecution
    fun showPaymentFailed()

    @OneExecution
    fun showUrl(url: String)

    @AddToEndSingle
    fun setButtonEnabled(enabled: Boolean)
}

/*
 * Puts the payment presenter's view into the loading state.
 */
package app.payment

import net.galvivik.helper.feature.subscription.presentation.payment.PaymentPresenter

class OnPageStartedFlow(
    private val presenter: PaymentPresenter
) {

    suspend fun run() {
        presenter.viewState.setLoading(true)
    }
}

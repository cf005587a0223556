/*
 * Handles a subscription purchase result. On success the presenter saves the invoice id and email
 * and activates pro; on error the view shows the failure and a localized message.
 */
package app.payment

import app.subscription.SubscriptionByUrlUseCase
import com.example.savefromNew.R
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentPresenter

class OnPurchaseResultFlow(
    private val presenter: PaymentPresenter
) {

    suspend fun run(result: SubscriptionByUrlUseCase.SubscriptionResult) {
        when (result) {
            is SubscriptionByUrlUseCase.SubscriptionResult.Success -> {
                presenter.saveSubscriptionInfoAndActivatePro(
                    result.credentials.invoiceId, result.credentials.email
                )
            }

            is SubscriptionByUrlUseCase.SubscriptionResult.Error -> {
                presenter.viewState.showPaymentFailed()
                presenter.viewState.showError(
                    presenter.context.getString(R.string.subscription_payment_fail)
                )
            }
        }
        // Reached after either branch, so loading is switched off on success and on error alike.
        presenter.viewState.setLoading(false)
    }
}

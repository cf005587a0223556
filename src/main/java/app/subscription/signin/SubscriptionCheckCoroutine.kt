/*
 * Handles each subscription status emitted after sign-in. An active one starts a user refresh in
 * the presenter's scope, and when that flow completes, the success action hides loading, shows the
 * activation dialog and closes the sheet. An inactive one shows an error message.
 */
package app.subscription.signin

import androidx.core.content.ContextCompat
import com.example.savefromNew.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import moxy.presenterScope
import net.galvivik.helper.feature.subscription.presentation.auth.google.SignInPresenter

class SubscriptionCheckCoroutine(
    private val presenter: SignInPresenter
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isActive: Boolean) {
        if (isActive) with(presenter) {
            // The refresh is launched separately, so this action returns without waiting for it.
            userRepository.execute(false)
                .onCompletion(SubscriptionSuccessCoroutine(presenter))
                .launchIn(presenterScope)
        }
        else presenter.viewState.showMessage(presenter.context.getString(R.string.sign_in_error_subscription_not_active))
    }

    /**
     * Generic over the element type, so it fits onCompletion of any flow.
     */
    class SubscriptionSuccessCoroutine<T>(
        private val presenter: SignInPresenter
    ) : suspend (FlowCollector<T>, Throwable?) -> Unit {

        override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable?) {
            with(presenter) {
                viewState.apply {
                    showLoading(false)
                    showSubscriptionActivated(
                        ContextCompat.getColor(context, R.color.background_pro),
                        context.getString(R.string.paywall_successful_pro_version)
                    )
                    // The sheet closes last, after the activation dialog has been built from its
                    // context.
                    closeDialog()
                }
            }
        }
    }
}

/*
 * Runs after the sign-in check and drives the dialog through the presenter's view state.
 */
package subscription.signin

import com.example.savefromNew.R
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.launchIn
import moxy.presenterScope
import net.galvivik.helper.feature.subscription.presentation.auth.another.SignInEmailPresenter

// Result of the sign-in check: reports an inactive subscription or confirms the pro version.
internal fun subscriptionCheckCoroutine(isPro: Boolean, presenter: SignInEmailPresenter) {
    // Loading ends in both branches before any other view command.
    presenter.viewState.setLoading(false)
    if (isPro) {
        // onCompletion fires whether the flow ends normally, with an error or by cancellation, so
        // the success dialog and close follow in each case; launchIn ties the collection to
        // presenterScope.
        presenter.interactor.execute(false).onCompletion {
            val color = ContextCompat.getColor(presenter.context, R.color.background_pro)
            val text = presenter.context.getString(R.string.paywall_successful_pro_version)
            presenter.viewState.showSubscriptionActivated(color, text)
            presenter.viewState.close()
        }.launchIn(presenter.presenterScope)
    } else {
        presenter.viewState.clearEmailField()
        val message = presenter.context.getString(R.string.sign_in_error_subscription_not_active)
        presenter.viewState.showMessage(message)
    }
}

/*
 * Each positive click starts a flow from the e-mail status use case in the presenter's scope.
 * onStart runs clickPositiveCoroutine before the first value, and every emitted status goes to
 * subscriptionCheckCoroutine together with this presenter. A negative click only closes the view.
 */
package net.galvivik.helper.feature.subscription.presentation.auth.another

import android.content.Context
import app.subscription.SubscriptionStatusByEmailUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import moxy.MvpPresenter
import moxy.presenterScope
import subscription.entrance.SetStateTimerBannerUseCase
import subscription.signin.SignInEmailView
import subscription.signin.clickPositiveCoroutine
import subscription.signin.subscriptionCheckCoroutine

/** Restores a subscription by e-mail: the e-mail's stored invoice is checked with the payment service. */
class SignInEmailPresenter(
    val context: Context,
    private val subscriptionStatusByEmail: SubscriptionStatusByEmailUseCase,
    val interactor: SetStateTimerBannerUseCase,
) : MvpPresenter<SignInEmailView>() {

    fun clickPositiveButton(email: String) {
        subscriptionStatusByEmail.execute(email.trim())
            .onStart { clickPositiveCoroutine(this@SignInEmailPresenter) }
            .onEach { subscriptionCheckCoroutine(it, this@SignInEmailPresenter) }
            .launchIn(presenterScope)
    }

    /**
     * Sends close through Moxy's view state rather than to a view directly.
     */
    fun clickNegativeButton() = viewState.close()
}

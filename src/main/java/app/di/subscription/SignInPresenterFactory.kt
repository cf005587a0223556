/*
 * Koin factory that builds a SignInPresenter from a Context, the status-by-email use case and the
 * banner-timer use case, all resolved from the supplied scope; the parameter holder goes unused.
 */
package app.di.subscription

import android.content.Context
import net.galvivik.helper.feature.subscription.presentation.auth.google.SignInPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.subscription.SubscriptionStatusByEmailUseCase
import subscription.entrance.SetStateTimerBannerUseCase

internal class SignInPresenterFactory : (Scope, ParametersHolder) -> SignInPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): SignInPresenter {
        val context: Context = scope.get()
        val subscriptionStatusByEmailUseCase: SubscriptionStatusByEmailUseCase = scope.get()
        val setStateTimerBannerUseCase: SetStateTimerBannerUseCase = scope.get()

        return SignInPresenter(
            context,
            subscriptionStatusByEmailUseCase,
            setStateTimerBannerUseCase
        )
    }
}

/*
 * Koin factory that builds a PaymentPresenter from eight dependencies, each resolved from the
 * calling scope and passed to the constructor positionally in the order declared. The
 * ParametersHolder is ignored, so callers cannot pass per-instance values through it. Every value,
 * the Bundle included, must therefore be available in the scope.
 */
package app.di.subscription

import android.content.Context
import android.os.Bundle
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.drm.Analytics
import app.subscription.CredentialsUseCase
import app.subscription.IsTrialAvailableUseCase
import app.subscription.SubscriptionByUrlUseCase
import app.subscription.IsGeoRuUseCase
import subscription.entrance.SetStateTimerBannerUseCase

internal class PaymentPresenterFactory : (Scope, ParametersHolder) -> PaymentPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): PaymentPresenter {
        val context: Context = scope.get()
        val analytics: Analytics = scope.get()
        val credentialsUseCase: CredentialsUseCase = scope.get()
        val isTrialAvailableUseCase: IsTrialAvailableUseCase = scope.get()
        val subscriptionByUrlUseCase: SubscriptionByUrlUseCase = scope.get()
        val setStateTimerBannerUseCase: SetStateTimerBannerUseCase = scope.get()
        val isGeoRuUseCase: IsGeoRuUseCase = scope.get()
        // The Bundle comes from the scope rather than from params, so one must be registered
        // wherever this factory runs, or scope.get throws.
        val bundle: Bundle = scope.get()

        return PaymentPresenter(
            context,
            analytics,
            credentialsUseCase,
            isTrialAvailableUseCase,
            subscriptionByUrlUseCase,
            setStateTimerBannerUseCase,
            isGeoRuUseCase,
            bundle
        )
    }
}

/*
 * Builds a DisableAdsPresenter for Koin by taking its single Analytics dependency from the given
 * scope; the ParametersHolder argument is never read.
 */
package app.di.subscription

import net.galvivik.helper.feature.subscription.presentation.disableads.DisableAdsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.drm.Analytics

internal class DisableAdsPresenterFactory : (Scope, ParametersHolder) -> DisableAdsPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): DisableAdsPresenter {
        val analytics: Analytics = scope.get()

        return DisableAdsPresenter(
            analytics
        )
    }
}

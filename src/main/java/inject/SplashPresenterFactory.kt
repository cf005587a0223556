/*
 * Creates a SplashPresenter from four scoped dependencies: a feature-loading use case, the
 * first-launch flow, analytics and a Bundle.
 */
package inject

import app.drm.Analytics
import android.os.Bundle
import app.badges.FirstLaunchFlow
import feature.GetAndSaveFeaturesUseCase
import net.galvivik.helper.splash.SplashPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SplashPresenterFactory : (Scope, ParametersHolder) -> SplashPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): SplashPresenter {
        val getAndSaveFeaturesUseCase: GetAndSaveFeaturesUseCase = scope.get()
        val firstLaunchFlow: FirstLaunchFlow = scope.get()
        val analytics: Analytics = scope.get()
        // Taken from the scope rather than params, so a Bundle must be defined where this factory
        // is invoked.
        val bundle: Bundle = scope.get()
        // Argument order follows the constructor, with the Bundle passed last.
        return SplashPresenter(
            getAndSaveFeaturesUseCase,
            firstLaunchFlow,
            analytics,
            bundle,
        )
    }
}

package inject

import app.drm.Analytics
import feature.HasFeatureUseCase
import net.galvivik.helper.browser.tutorial.TutorialPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TutorialPresenterFactory : (Scope, ParametersHolder) -> TutorialPresenter {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): TutorialPresenter {
    val t0 = scope.get<HasFeatureUseCase>()
    val t1 = scope.get<Analytics>()
    // HasFeatureUseCase is passed to the parameter named cloudsRepository, and Analytics is the only other
    // dependency.
    return TutorialPresenter(cloudsRepository = t0, analytics = t1)
  }
}

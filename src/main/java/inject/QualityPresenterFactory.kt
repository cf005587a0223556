package inject

import net.galvivik.helper.browser.quality.QualityPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Five dependencies are resolved by type from the scope, each typed by its constructor position.
 */
class QualityPresenterFactory : (Scope, ParametersHolder) -> QualityPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): QualityPresenter {
        return QualityPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}

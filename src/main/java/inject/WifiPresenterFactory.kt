package inject

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.lorlano.LorlaNoUseCase

/**
 * Despite the name, this returns a LorlaNoUseCase built from two scoped dependencies.
 */
class WifiPresenterFactory : (Scope, ParametersHolder) -> LorlaNoUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): LorlaNoUseCase {
        return LorlaNoUseCase(
            scope.get(),
            scope.get(),
        )
    }
}

/*
 * Builds a LazyTextHolder from one scope dependency whose type Kotlin infers from the
 * constructor's parameter type.
 */
package inject

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.settings.view.LazyTextHolder

class HelperFactory : (Scope, ParametersHolder) -> LazyTextHolder {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): LazyTextHolder = LazyTextHolder(scope.get())
}

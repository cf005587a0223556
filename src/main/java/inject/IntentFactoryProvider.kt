/*
 * Provider that wraps the current scope in an IntentFactory.
 */
package inject

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val IntentFactoryProvider = fun Scope.(_: ParametersHolder): app.inject.IntentFactory {
    return IntentFactory(this)
}

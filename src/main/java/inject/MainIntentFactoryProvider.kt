/*
 * Provider that wraps the current scope in a MainIntentFactory.
 */
package inject

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MainIntentFactoryProvider = fun Scope.(_: ParametersHolder): MainIntentFactory {
    return MainIntentFactory(this)
}

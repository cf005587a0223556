/*
 * A Koin definition that creates the local server without starting it; reset starts it.
 */
package app.info

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LocalServerFactory = { _: Scope, _: ParametersHolder ->
    LocalWebViewClient()
}

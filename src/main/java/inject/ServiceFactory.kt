/*
 * Factory lambda ignoring scope and params, returning a new AppConfig on every call.
 */
package inject

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.AppConfig

val ServiceFactory = { _: Scope, _: ParametersHolder -> AppConfig() }

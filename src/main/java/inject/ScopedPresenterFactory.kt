/*
 * Despite its name, returns a DarkThemeFlow built from one scoped dependency.
 */
package inject

import app.badges.DarkThemeFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ScopedPresenterFactory : (Scope, ParametersHolder) -> DarkThemeFlow {
    override fun invoke(scope: Scope, params: ParametersHolder): DarkThemeFlow {
        return DarkThemeFlow(scope.get())
    }
}

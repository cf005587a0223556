/*
 * Despite its name, creates a FirstLaunchFlow from one dependency resolved by type from the scope.
 */
package inject

import app.badges.FirstLaunchFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingsPresenterFactory : (Scope, ParametersHolder) -> FirstLaunchFlow {
    override fun invoke(scope: Scope, params: ParametersHolder): FirstLaunchFlow {
        return FirstLaunchFlow(
            scope.get(),
        )
    }
}

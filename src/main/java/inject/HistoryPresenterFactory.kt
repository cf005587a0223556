/*
 * Despite its name, creates a SetFirstLaunchFlow with one constructor argument resolved by type
 * from the scope.
 */
package inject

import app.badges.SetFirstLaunchFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HistoryPresenterFactory : (Scope, ParametersHolder) -> SetFirstLaunchFlow {
    override fun invoke(scope: Scope, params: ParametersHolder): SetFirstLaunchFlow {
        return SetFirstLaunchFlow(
            scope.get(),
        )
    }
}

/*
 * Despite its name, creates a PaywallStateUseCase whose four constructor arguments are each
 * resolved by type from the scope.
 */
package inject

import app.badges.PaywallStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ModelPresenterFactory : (Scope, ParametersHolder) -> PaywallStateUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PaywallStateUseCase {
        return PaywallStateUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}

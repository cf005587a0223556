/*
 * Builds a RewardedShownStore for Koin, taking its preferences DataStore from the scope and
 * ignoring the parameters.
 */
package app.ads

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RewardedShownStoreFactory : (Scope, ParametersHolder) -> RewardedShownStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RewardedShownStore {
        return RewardedShownStore(scope.get())
    }
}

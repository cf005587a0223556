/*
 * Builds a RewardedShownFlow for Koin, taking its preferences DataStore from the scope and
 * ignoring the parameters.
 */
package app.ads

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RewardedShownFlowFactory : (Scope, ParametersHolder) -> RewardedShownFlow {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RewardedShownFlow {
        return RewardedShownFlow(scope.get())
    }
}

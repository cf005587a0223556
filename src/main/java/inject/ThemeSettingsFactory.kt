package inject

import appcontext.AppContext
import app.badges.UpdateUrlFlow
import network.NetworkMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network.policy.PolicyProvider

/**
 * Builds UpdateUrlFlow from PolicyProvider, AppContext and NetworkMonitor. Each comes from the
 * resolving scope and throws if undefined.
 */
class ThemeSettingsFactory : (Scope, ParametersHolder) -> UpdateUrlFlow {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): UpdateUrlFlow {
    val t0 = scope.get<PolicyProvider>()
    val t1 = scope.get<AppContext>()
    val t2 = scope.get<NetworkMonitor>()
    return UpdateUrlFlow(policyProvider = t0, appContext = t1, networkMonitor =
        t2)
  }
}

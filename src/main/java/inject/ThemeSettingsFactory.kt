package inject

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.badges.UpdateUrlFlow
import network.NetworkMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network.policy.PolicyProvider

/**
 * Builds UpdateUrlFlow from PolicyProvider, the preferences DataStore and NetworkMonitor. Each comes from the
 * resolving scope and throws if undefined.
 */
class ThemeSettingsFactory : (Scope, ParametersHolder) -> UpdateUrlFlow {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): UpdateUrlFlow {
    val t0 = scope.get<PolicyProvider>()
    val t1 = scope.get<DataStore<Preferences>>()
    val t2 = scope.get<NetworkMonitor>()
    return UpdateUrlFlow(t0, t1, t2)
  }
}

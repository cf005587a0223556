/*
 * Koin definition that builds RemoteConfigImpl as the PolicyProvider. Resolving it needs a
 * FirebaseRemoteConfig definition reachable from the scope, or scope.get throws.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteConfigRepositoryFactory : (Scope, ParametersHolder) -> RemoteConfigImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteConfigImpl {
        // Takes the FirebaseRemoteConfig registered by RemoteConfigModule from the scope.
        return RemoteConfigImpl(scope.get<FirebaseRemoteConfig>())
    }
}

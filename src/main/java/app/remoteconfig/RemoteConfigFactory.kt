/*
 * Koin definition for the Firebase Remote Config singleton. It takes the shared instance,
 * registers the XML defaults and applies settings that set no minimum fetch interval.
 */
package app.remoteconfig

import com.example.savefromNew.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteConfigFactory : (Scope, ParametersHolder) -> FirebaseRemoteConfig {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirebaseRemoteConfig {
        val firebaseConfig = FirebaseRemoteConfig.getInstance()
        // Defaults from the XML; the returned tasks are not awaited.
        firebaseConfig.setDefaultsAsync(R.xml.firebase_config_defaults)
        // ZeroFetchIntervalSettings runs on the builder before build(), so the built settings
        // carry a zero interval.
        val settings = FirebaseRemoteConfigSettings.Builder().apply(ZeroFetchIntervalSettings).build()
        firebaseConfig.setConfigSettingsAsync(settings)
        return firebaseConfig
    }
}

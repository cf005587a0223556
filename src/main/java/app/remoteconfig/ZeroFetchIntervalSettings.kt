package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal object ZeroFetchIntervalSettings : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    /**
     * Applied to the builder in RemoteConfigFactory before the settings object is built, so every
     * settings instance fetches with no minimum interval.
     */
    override fun invoke(remoteConfigSettings: FirebaseRemoteConfigSettings.Builder) {
        remoteConfigSettings.setMinimumFetchIntervalInSeconds(0L)
    }

}

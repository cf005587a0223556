package app.remoteconfig

import ta.j_2

internal object ZeroFetchIntervalSettings : (j_2.a_2) -> Unit {
    /**
     * Applied to the builder in RemoteConfigFactory before the settings object is built, so every
     * settings instance gets b = 0.
     */
    override fun invoke(remoteConfigSettings: j_2.a_2) {
        remoteConfigSettings.b = 0L
    }

}

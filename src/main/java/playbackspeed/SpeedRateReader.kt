package playbackspeed

import preferences.Preferences

object SpeedRateReader : (Preferences) -> Double {

    override operator fun invoke(preferences: Preferences): Double {
        // An unset key falls back to 1.0, the unscaled rate.
        return preferences.get(SpeedRateSource.KEY) ?: 1.0
    }
}

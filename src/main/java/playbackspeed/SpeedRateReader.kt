/*
 * Reads the stored playback speed, falling back to 1.0 when no value is saved.
 */
package playbackspeed

import androidx.datastore.preferences.core.Preferences

object SpeedRateReader : (Preferences) -> Double {

    override operator fun invoke(preferences: Preferences): Double {
        return preferences[SpeedRateSource.KEY] ?: 1.0
    }
}

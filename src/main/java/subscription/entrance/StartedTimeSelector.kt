/*
 * Reads the banner's stored start time, giving 0 when none was written, which makes the remaining
 * time negative.
 */
package subscription.entrance

import androidx.datastore.preferences.core.Preferences

internal object StartedTimeSelector : (Preferences) -> Long {
    override fun invoke(prefs: Preferences): Long = prefs[GetStateTimerBannerUseCase.STARTED_TIME_KEY] ?: 0L
}

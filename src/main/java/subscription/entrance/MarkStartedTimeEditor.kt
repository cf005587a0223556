/*
 * Edit callback that stores the current wall-clock time in milliseconds as the timer banner's
 * start time.
 */
package subscription.entrance

import androidx.datastore.preferences.core.MutablePreferences

internal object MarkStartedTimeEditor : (MutablePreferences) -> Unit {
    override fun invoke(prefs: MutablePreferences) {
        prefs[GetStateTimerBannerUseCase.STARTED_TIME_KEY] = System.currentTimeMillis()
    }
}

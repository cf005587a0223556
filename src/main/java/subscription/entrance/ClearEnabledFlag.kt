/*
 * Edit callback that switches the timer banner's enabled flag off inside a preferences edit.
 */
package subscription.entrance

import androidx.datastore.preferences.core.MutablePreferences

internal object ClearEnabledFlag : (MutablePreferences) -> Unit {
    override fun invoke(prefs: MutablePreferences) {
        prefs[GetStateTimerBannerUseCase.ENABLED_KEY] = false
    }
}

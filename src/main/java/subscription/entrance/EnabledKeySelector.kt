/*
 * Reads the banner's enabled flag from a preferences snapshot, and a missing key counts as
 * disabled.
 */
package subscription.entrance

import androidx.datastore.preferences.core.Preferences

internal object EnabledKeySelector : (Preferences) -> Boolean {
    override fun invoke(prefs: Preferences): Boolean = prefs[GetStateTimerBannerUseCase.ENABLED_KEY] ?: false
}

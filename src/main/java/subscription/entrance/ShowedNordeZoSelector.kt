/*
 * Reads whether the entrance offer was already shown, and a missing key counts as not shown.
 */
package subscription.entrance

import androidx.datastore.preferences.core.Preferences

internal object ShowedNordeZoSelector : (Preferences) -> Boolean {
    override fun invoke(prefs: Preferences): Boolean = prefs[IsNeedShowNordeZoUseCase.SHOWED_OFFER_KEY] ?: false
}

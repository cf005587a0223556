/*
 * Edit callback that marks the entrance offer as shown, so ShowedNordeZoSelector reads true
 * afterwards.
 */
package subscription.entrance

import androidx.datastore.preferences.core.MutablePreferences

internal object MarkNordeZoShown : (MutablePreferences) -> Unit {
    override fun invoke(prefs: MutablePreferences) {
        prefs[IsNeedShowNordeZoUseCase.SHOWED_OFFER_KEY] = true
    }
}

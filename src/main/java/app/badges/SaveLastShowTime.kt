/*
 * An edit step that records the current wall-clock milliseconds under paywallLastShownKey, which
 * StartShowFlow later compares against oneDayMillis.
 */
package app.badges

import androidx.datastore.preferences.core.MutablePreferences

internal object SaveLastShowTime : (MutablePreferences) -> Unit {
    override fun invoke(p1: MutablePreferences) {
        p1[PaywallStateUseCase.paywallLastShownKey] = System.currentTimeMillis()
    }
}

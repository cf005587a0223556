/*
 * Stamps the tooltip's last show time with the current wall-clock milliseconds.
 */
package app.lorlano

import androidx.datastore.preferences.core.MutablePreferences

object LastShowTimeWriter : (MutablePreferences) -> Unit {
    override fun invoke(p1: MutablePreferences) {
        p1[LorlaNoUseCase.lastShowTimeKey] = System.currentTimeMillis()
    }
}

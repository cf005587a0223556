/*
 * Reads the last tooltip show time, giving 0 when none is stored.
 */
package app.lorlano

import androidx.datastore.preferences.core.Preferences

object LastShowTimeReader : (Preferences) -> Long {
    override fun invoke(p1: Preferences): Long {
        return p1[LorlaNoUseCase.lastShowTimeKey] ?: 0L
    }
}

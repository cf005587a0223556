/*
 * Reads the stored layout type, returning 0 when no value is stored.
 */
package fileitems

import androidx.datastore.preferences.core.Preferences

object ReadIntPreference : (Preferences) -> Int {
    override fun invoke(preferences: Preferences): Int {
        return preferences[LayoutTypeUseCase.layoutTypeKey] ?: 0
    }
}

/*
 * Reads the stored download path value, returning an empty string when no value is stored.
 */
package fileitems

import androidx.datastore.preferences.core.Preferences

object ReadSortOrderPreference : (Preferences) -> String {
    override fun invoke(prefs: Preferences): String {
        return prefs[SubscribeFileItemsUseCase.downloadPathKey].orEmpty()
    }
}

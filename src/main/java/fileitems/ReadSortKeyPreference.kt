/*
 * Reads the stored sort key name, returning "DATE_DESC" when no value is stored.
 */
package fileitems

import androidx.datastore.preferences.core.Preferences
import files.sorting.SortTypeSelector

object ReadSortKeyPreference : (Preferences) -> String {
    override fun invoke(preferences: Preferences): String {
        return preferences[SortTypeSelector.SORT_KEY] ?: "DATE_DESC"
    }
}

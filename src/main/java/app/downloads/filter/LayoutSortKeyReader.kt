package app.downloads.filter

import androidx.datastore.preferences.core.Preferences
import files.sorting.SortTypeSelector

/**
 * Reads layout sort key from DataStore with default.
 */
class LayoutSortKeyReader : (Preferences) -> String {
    override fun invoke(prefs: Preferences): String {
        // Same key and default as FileItemsSortKeyReader, so keep both in step.
        return prefs[SortTypeSelector.SORT_KEY] ?: "DATE_DESC"
    }
}

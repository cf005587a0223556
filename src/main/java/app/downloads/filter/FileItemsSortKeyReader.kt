package app.downloads.filter

import androidx.datastore.preferences.core.Preferences
import files.sorting.SortTypeSelector

/**
 * Reads downloads sort key from DataStore:
 * defaults to "DATE_DESC" when missing.
 */
class FileItemsSortKeyReader : (Preferences) -> String {
    override fun invoke(prefs: Preferences): String {
        // Same key and default as LayoutSortKeyReader, so both flows see one stored sort.
        return prefs[SortTypeSelector.SORT_KEY] ?: "DATE_DESC"
    }
}

/*
 * Converts stored preferences into a SortType, falling back to DATE_DESC when no sort key has been
 * written yet.
 */
package files.sorting

import androidx.datastore.preferences.core.Preferences
import sort.SortType

/**
 * Читает из хранилища тип сортировки
 */
object SortTypeReader : (Preferences) -> SortType {

    override fun invoke(preferences: Preferences): SortType {
        val sort = preferences[SortTypeSelector.SORT_KEY]
        // SortType.valueOf throws IllegalArgumentException if the stored string is not the name of
        // an existing constant.
        return SortType.valueOf(sort ?: "DATE_DESC")
    }
}

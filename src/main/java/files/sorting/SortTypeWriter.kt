package files.sorting

import androidx.datastore.preferences.core.MutablePreferences
import sort.SortType

/**
 * Пишет в хранилище передаваемый тип сортировки
 *
 * @param sortType Тип сортировки
 */
class SortTypeWriter(val sortType: SortType) : (MutablePreferences) -> Unit {

    override fun invoke(preferences: MutablePreferences) {
        // Stores the enum name, which SortTypeReader parses back with valueOf, so renaming a
        // constant orphans saved values.
        preferences[SortTypeSelector.SORT_KEY] = sortType.name
    }
}

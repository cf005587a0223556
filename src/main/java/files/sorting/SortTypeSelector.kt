/*
 * Saves a chosen sort order. saveSortType hands the value to the base class through
 * createStateWith, and argStateFactory supplies sortTypeSaver, which writes it into the
 * preferences DataStore via SortTypeWriter. The reader and writer share SORT_KEY, so the enum name
 * is written and read under one string.
 */
package files.sorting

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import app.datastore.editAsFlow
import sort.SortType

/**
 * Выполняет сохранение типа сортировки
 *
 * @param dataStore Хранилище данных
 */
class SortTypeSelector(val dataStore: DataStore<Preferences>) : FlowViewModelBase<SortType, Unit>(1) {

    val sortTypeSaver: (SortType) -> Flow<Unit> = { sortType ->
        dataStore.editAsFlow(SortTypeWriter(sortType))
    }

    fun saveSortType(sortType: SortType): Flow<Unit> = createStateWith(sortType)

    override fun argStateFactory(): (SortType) -> Flow<Unit> {
        return sortTypeSaver
    }

    companion object {

        /**
         * Ключ для записи/чтения типа сортировки
         */
        val SORT_KEY: Preferences.Key<String> = stringPreferencesKey("key_sorting_type")
    }
}

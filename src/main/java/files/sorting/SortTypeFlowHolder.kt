/*
 * Exposes the stored sort order as a flow. The base class receives a factory that maps the
 * preferences DataStore through SortTypeReader, and observeSortType returns the base class's
 * resulting state.
 */
package files.sorting

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import app.datastore.mapAsFlow
import sort.SortType

/**
 * Выполняет получение типа сортировки
 *
 * @param dataStore Хранилище данных
 */
class SortTypeFlowHolder(val dataStore: DataStore<Preferences>) : FlowViewModelBase<Unit, SortType>(0) {

    /**
     * This is a lambda, so each call builds a new mapped flow over the same DataStore.
     */
    val sortTypeFlowFactory: () -> Flow<SortType> = {
        dataStore.mapAsFlow(SortTypeReader)
    }

    fun observeSortType(): Flow<SortType> = state

    override fun initialStateFactory(): () -> Flow<SortType> {
        return sortTypeFlowFactory
    }
}

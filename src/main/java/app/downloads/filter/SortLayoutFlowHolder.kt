/*
 * Builds the state flow for a FlowViewModelBase by joining the layout flow from the settings
 * provider with a sort type read from DataStore. Each emission pairs the latest value of both
 * sources.
 */
package app.downloads.filter

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import layout.DownloadsViewModel
import layout.LayoutType
import app.datastore.mapAsFlow
import sort.SortType

/**
 * Provides combined flow of layout and sort.
 */
class SortLayoutFlowHolder(
    private val settingsProvider: DownloadsViewModel,
    private val dataStore: DataStore<Preferences>
) : FlowViewModelBase<Unit, Pair<LayoutType, SortType>>() {
    /**
     * This holds a factory, not a flow, so neither source is subscribed until the factory is
     * invoked.
     */
    override val initialStateFactory: () -> Flow<Pair<LayoutType, SortType>> =
        SortLayoutFlowFactory()

    private inner class SortLayoutFlowFactory : () -> Flow<Pair<LayoutType, SortType>> {
        override fun invoke(): Flow<Pair<LayoutType, SortType>> {
            val layoutFlow = settingsProvider.layoutFlow()
            // The key is read through LayoutSortKeyReader, so a missing key falls back to
            // DATE_DESC.
            val sortFlow = LayoutSortTypeFlow(
                dataStore.mapAsFlow(LayoutSortKeyReader())
            )
            // combine waits until both flows have emitted once, then emits a new pair whenever
            // either one changes.
            @Suppress("UNCHECKED_CAST")
            return combine(layoutFlow, sortFlow, SortLayoutCombiner()) as Flow<Pair<LayoutType, SortType>>
        }
    }
}

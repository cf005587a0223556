/*
 * Maps every layout sort key string from the source flow to a SortType, emitting each result to
 * the downstream collector as it arrives.
 */
package app.downloads.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sort.SortType

/**
 * Transform: maps layout sort key string to SortType.
 */
class LayoutSortTypeFlow(
    private val sortKeyFlow: Flow<String>
) : Flow<SortType> {
    override suspend fun collect(collector: FlowCollector<SortType>) {
        sortKeyFlow.collect(LayoutSortTypeCollector(collector))
    }

    private class LayoutSortTypeCollector(
        private val collector: FlowCollector<SortType>
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // A key with no matching SortType constant makes valueOf throw, and that exception
            // ends collection of this flow.
            collector.emit(SortType.valueOf(value))
        }
    }
}

/*
 * Turns each sort key string from the wrapped flow into a SortType and passes it straight to the
 * downstream collector, one value for each value received.
 */
package app.downloads.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sort.SortType

/**
 * Transform: maps downloads sort key string to SortType.
 */
class FileItemsSortTypeFlow(
    private val sortKeyFlow: Flow<String>
) : Flow<SortType> {
    override suspend fun collect(collector: FlowCollector<SortType>) {
        sortKeyFlow.collect(FileItemsSortTypeCollector(collector))
    }

    private class FileItemsSortTypeCollector(
        private val collector: FlowCollector<SortType>
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // SortType.valueOf throws IllegalArgumentException for any key that is not an exact
            // constant name, which ends the collection.
            collector.emit(SortType.valueOf(value))
        }
    }
}

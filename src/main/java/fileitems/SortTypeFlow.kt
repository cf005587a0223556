/*
 * Each collector triggers a fresh upstream collection, and values are converted in arrival order.
 */
package fileitems

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sort.SortType

// Parses each sort key into a SortType
class SortTypeFlow(private val upstream: Flow<String>) : Flow<SortType> {
    override suspend fun collect(collector: FlowCollector<SortType>) {
        // valueOf throws IllegalArgumentException for a name matching no SortType constant, which
        // ends collection.
        upstream.collect { value ->
            collector.emit(SortType.valueOf(value))
        }
    }
}

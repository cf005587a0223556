/*
 * Wraps a flow of lists so that collecting it passes each non-empty list downstream in order and
 * drops empty ones.
 */
package app.allfiles

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(private val flow: Flow<List<Any>>) : Flow<List<Any>> {
    private class FilteredFlowCollector(
        val collector: FlowCollector<List<Any>>,
    ) : FlowCollector<List<Any>> {
        override suspend fun emit(value: List<Any>) {
            if (value.isNotEmpty()) collector.emit(value)
        }
    }

    override suspend fun collect(collector: FlowCollector<List<Any>>) {
        flow.collect(FilteredFlowCollector(collector))
    }
}

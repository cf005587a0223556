/*
 * Adapts a flow of stored integer codes into a flow of layout types; each collection subscribes to
 * the upstream anew and converts every value through LayoutType.fromInt.
 */
package app.downloads.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import layout.LayoutType

class LayoutTypeFlow(private val upstream: Flow<Int>) : Flow<LayoutType> {
    override suspend fun collect(collector: FlowCollector<LayoutType>) {
        upstream.collect(LayoutTypeCollector(collector))
    }

    private class LayoutTypeCollector(private val collector: FlowCollector<LayoutType>) : FlowCollector<Int> {
        override suspend fun emit(layoutTypeInt: Int) = collector.emit(LayoutType.fromInt(layoutTypeInt))
    }
}

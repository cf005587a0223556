/*
 * Collecting this flow collects the upstream anew and emits each converted spec in upstream order,
 * with nothing cached between collectors.
 */
package fileitems

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import layout.LayoutManagerSpec

// Maps each layout id to a LayoutManagerSpec
class LayoutTypeFlow(private val upstream: Flow<Int>) : Flow<LayoutManagerSpec> {
    override suspend fun collect(collector: FlowCollector<LayoutManagerSpec>) {
        upstream.collect { value ->
            collector.emit(LayoutManagerSpec.fromId(value))
        }
    }
}

/*
 * Wraps an upstream event flow so that collectors receive only UrlSearchedEvent values. Each
 * collector starts its own fresh collection of the upstream.
 */
package app.home

import app.search.UrlSearchedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventFilterFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(EventFilterCollector(collector))
    }

    private class EventFilterCollector(
        private val downstream: FlowCollector<Any>
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // Other values are dropped without suspending.
            if (value is UrlSearchedEvent) {
                downstream.emit(value)
            }
        }
    }
}

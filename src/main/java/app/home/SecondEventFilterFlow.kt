/*
 * Wraps an upstream event flow so that collectors receive only PremiumStatusChangedEvent values.
 * Each collect call starts a fresh collection of the upstream.
 */
package app.home

import app.premium.PremiumStatusChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondEventFilterFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(SecondEventFilterCollector(collector))
    }

    private class SecondEventFilterCollector(
        private val downstream: FlowCollector<Any>
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // Any other value is discarded, so nothing reaches the downstream collector for it.
            if (value is PremiumStatusChangedEvent) {
                downstream.emit(value)
            }
        }
    }
}

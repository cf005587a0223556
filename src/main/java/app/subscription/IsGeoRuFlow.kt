/*
 * Maps each upstream string to a Boolean that is true only for "RU", wrapping the downstream
 * collector on each collect.
 */
package app.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsGeoRuFlow(
    private val upstream: Flow<String>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsGeoRuMapCollector(collector))
    }

    class IsGeoRuMapCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // The comparison is exact and case-sensitive, so "ru" or " RU" yields false.
            val isRu = value == "RU"
            collector.emit(isRu)
        }
    }
}

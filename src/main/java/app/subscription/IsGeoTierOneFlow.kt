/*
 * Maps each upstream string to true when it appears in IsGeoTierOneUseCase.tierOneCountryCodes and
 * to false otherwise, wrapping the downstream collector once per collect.
 */
package app.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsGeoTierOneFlow(
    private val upstream: Flow<String>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsGeoTierOneMapCollector(collector))
    }

    class IsGeoTierOneMapCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // The list lookup is exact and case-sensitive, so "de" yields false.
            val isTierOne = value in IsGeoTierOneUseCase.tierOneCountryCodes
            collector.emit(isTierOne)
        }
    }
}

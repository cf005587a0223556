package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Each collection collects upstream again and maps every value through transform.
 */
internal class GetFlow(
	private val upstream: Flow<Preferences>,
	private val transform: (Preferences) -> Any?,
) : Flow<Any?> {
	override suspend fun collect(collector: FlowCollector<Any?>) {
		upstream.collect(
			GetFlowCollector(
				collector = collector,
				transform = transform
			)
		)
	}

	private class GetFlowCollector(
		private val collector: FlowCollector<Any?>,
		private val transform: (Preferences) -> Any?,
	) : FlowCollector<Preferences> {
		override suspend fun emit(value: Preferences) {
			// An exception from transform propagates out of upstream.collect.
			collector.emit(transform(value))
		}
	}
}

/*
 * Wraps a Preferences flow so that every snapshot from upstream passes through transform before it
 * reaches the downstream collector. The class holds no state of its own, so each collector runs
 * its own upstream collection.
 */
package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Same mapping as GetFlow; each collection collects upstream again.
 */
internal class SubscribeFlow(
	private val upstream: Flow<Preferences>,
	private val transform: (Preferences) -> Any?,
) : Flow<Any?> {
	override suspend fun collect(collector: FlowCollector<Any?>) {
		upstream.collect(
			SubscribeFlowCollector(
				collector = collector,
				transform = transform
			)
		)
	}

	private class SubscribeFlowCollector(
		private val collector: FlowCollector<Any?>,
		private val transform: (Preferences) -> Any?,
	) : FlowCollector<Preferences> {
		/**
		 * This call suspends until downstream has handled the mapped value, so upstream cannot
		 * emit again before then.
		 */
		override suspend fun emit(value: Preferences) {
			collector.emit(transform(value))
		}
	}
}

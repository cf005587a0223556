package app.datastore

import qg.f_2
import qg.g_2
import u0.d_2

/**
 * Same mapping as GetFlow; each call to b collects upstream again.
 */
internal class SubscribeFlow(
	private val upstream: f_2<d_2>,
	private val transform: (d_2) -> Any?,
) : f_2<Any?> {
	override suspend fun b(collector: g_2<Any?>) {
		upstream.b(
			SubscribeFlowCollector(
				collector = collector,
				transform = transform
			)
		)
	}

	private class SubscribeFlowCollector(
		private val collector: g_2<Any?>,
		private val transform: (d_2) -> Any?,
	) : g_2<d_2> {
		override suspend fun c(value: d_2) {
			// Values pass on in upstream order, none skipped, deduplicated or buffered.
			collector.c(transform(value))
		}
	}
}

package app.datastore

import qg.f_2
import qg.g_2
import u0.d_2

/**
 * Each call to b collects upstream again and maps every value through transform.
 */
internal class GetFlow(
	private val upstream: f_2<d_2>,
	private val transform: (d_2) -> Any?,
) : f_2<Any?> {
	override suspend fun b(collector: g_2<Any?>) {
		upstream.b(
			GetFlowCollector(
				collector = collector,
				transform = transform
			)
		)
	}

	private class GetFlowCollector(
		private val collector: g_2<Any?>,
		private val transform: (d_2) -> Any?,
	) : g_2<d_2> {
		override suspend fun c(value: d_2) {
			// An exception from transform propagates out of upstream.b.
			collector.c(transform(value))
		}
	}
}

package app.datastore

import qg.g_2
import r0.i_2
import u0.a_2
import u0.d_2
import u0.e_2

internal class SetPreferencesSuspend(
	private val dataStore: i_2<d_2>,
	private val block: (a_2) -> Unit,
) : suspend (g_2<Unit>) -> Unit {
	override suspend fun invoke(collector: g_2<Unit>) {
		// Unit is emitted only after dataStore.a returns without throwing.
		dataStore.a(e_2(block, null))
		collector.c(Unit)
	}
}

package app.datastore

import androidx.activity.m_2
import serialization.d0_2
import ch.o_2
import ng.e0_2
import ng.o0_2
import r0.e_2
import r0.q_2
import u0.b_2
import u0.c_2

internal class DataStoreDefinition : (ep.d_2, bp.a_2) -> b_2 {
	override fun invoke(
		scope: ep.d_2,
		parametersHolder: bp.a_2,
	): b_2 {
		val file = DataStoreFileProvider(scope = scope)
		// No migrations are supplied; the element type Nothing keeps this list empty.
		val migrations = emptyList<Nothing>()
		val coroutineScope = e0_2.a(o0_2.b.plus(m_2.h()))
		val storage = c_2(file)
		val corruptionHandler = o_2()
		val store = q_2(
			storage,
			d0_2.I(e_2(migrations, null)),
			corruptionHandler,
			coroutineScope
		)
		return b_2(store)
	}

	companion object {
		@JvmField
		val instance = DataStoreDefinition()
	}
}

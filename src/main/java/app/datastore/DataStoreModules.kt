package app.datastore

import b2.y_2

object DataStoreModules {
	val module = y_2.l {
		// Kind 1: the data store is registered as a single instance
		val instanceFactory = com.mbridge.msdk.playercommon.a_2.d(
			wo.a_2(dp.b_2.c, r0.i_2::class, null, DataStoreDefinition.instance, 1),
			this
		)
		// The factory is added to this.c only when this.a is true.
		if (this.a) {
			this.c.add(instanceFactory)
		}
	}
}

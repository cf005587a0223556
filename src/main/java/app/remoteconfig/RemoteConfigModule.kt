package app.remoteconfig

import network.policy.PolicyProvider
import b2.y_2
import ta.e_2

object RemoteConfigModule {
    val remoteConfigModule: ap.a_2 = y_2.l(RemoteConfigModuleDefinition)

    object RemoteConfigModuleDefinition : (ap.a_2) -> Unit {

        override fun invoke(module: ap.a_2) {
            val rootQualifier = dp.b_2.c
            val configInstanceFactory = com.mbridge.msdk.playercommon.a_2.d(
                wo.a_2(rootQualifier, e_2::class, null, RemoteConfigFactory, 1),
                module
            )
            // Both factories join the eager list only when module.a is true. Otherwise they are
            // created on first request.
            val eagerInstances = module.c
            val createdAtStart = module.a
            if (createdAtStart) {
                eagerInstances.add(configInstanceFactory)
            }

            // Registered under PolicyProvider, so consumers resolve RemoteConfigImpl through that
            // interface.
            val providerInstanceFactory = com.mbridge.msdk.playercommon.a_2.d(
                wo.a_2(rootQualifier, PolicyProvider::class, null, RemoteConfigRepositoryFactory, 1),
                module
            )
            if (createdAtStart) {
                eagerInstances.add(providerInstanceFactory)
            }
        }
    }
}

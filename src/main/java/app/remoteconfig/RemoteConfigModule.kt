/*
 * Koin module that registers two singletons: the FirebaseRemoteConfig from RemoteConfigFactory and
 * the PolicyProvider from RemoteConfigRepositoryFactory. The second is built by resolving the
 * first, so both share one config instance.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import network.policy.PolicyProvider
import org.koin.core.module.Module
import org.koin.dsl.module

object RemoteConfigModule {
    val remoteConfigModule: Module = module(moduleDeclaration = RemoteConfigModuleDefinition)

    object RemoteConfigModuleDefinition : (Module) -> Unit {

        override fun invoke(module: Module) {
            module.single<FirebaseRemoteConfig>(definition = RemoteConfigFactory)
            module.single<PolicyProvider>(definition = RemoteConfigRepositoryFactory)
        }
    }
}

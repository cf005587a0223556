/*
 * Registers the ad bindings with Koin.
 */
package app.ads

import org.koin.core.module.Module
import org.koin.dsl.module

object AdvertisingModule {
    val advertisingModule = module(moduleDeclaration = AdvertisingModuleDefinition)

    object AdvertisingModuleDefinition : (Module) -> Unit {
        override operator fun invoke(module: Module) {
            // A single binding, so every consumer shares one instance and its banner and
            // interstitial state.
            module.single<Advertising>(definition = AdvertisingFactory)
            // Factory bindings hand out a new flow or store wrapper on each request.
            module.factory<RewardedShownFlow>(definition = RewardedShownFlowFactory())
            module.factory<RewardedShownStore>(definition = RewardedShownStoreFactory())
        }
    }
}

package profile

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The profile entry of inject.FeatureModules. No class of the app is defined in it: the account
 * and sign-in state belong to the subscription modules.
 */
object ProfileModule {
    val module: Module = module { }
}

/*
 * Registers HasFeatureUseCase in Koin, built anew on every injection.
 */
package feature

import org.koin.dsl.module

object FeatureModule {
    val module = module {
        factory { HasFeatureUseCase(get()) }
    }
}

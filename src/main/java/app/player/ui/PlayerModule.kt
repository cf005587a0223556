/*
 * Koin module whose definitions PlayerModuleDefinition adds when the object initializes.
 */
package app.player.ui

import org.koin.core.module.Module

object PlayerModule {
    val module: Module = org.koin.dsl.module(moduleDeclaration = PlayerModuleDefinition::invoke)
}

/*
 * Exposes the Koin module whose definitions TooltipsModuleDefinition registers.
 */
package app.player2

import org.koin.core.module.Module

object TooltipsModule {

    val module: Module = org.koin.dsl.module(moduleDeclaration = TooltipsModuleDefinition::invoke)

}

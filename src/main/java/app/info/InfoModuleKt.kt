/*
 * Builds the Koin module by applying InfoModuleDefinition's registrations to it.
 */
package app.info

import org.koin.core.module.Module
import org.koin.dsl.module

val infoModule: Module = module(moduleDeclaration = InfoModuleDefinition)

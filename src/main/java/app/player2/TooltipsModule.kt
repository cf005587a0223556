package app.player2

import di.dsl.ModuleFactory
import di.module.DiModule

object TooltipsModule {

    /**
     * Built once when this object first loads, from the tooltip definitions.
     */
    val module: DiModule = ModuleFactory.module(TooltipsModuleDefinition)

}

/*
 * Exposes the video collection Koin module built from CalneNorModuleDefinition's declarations.
 */
package app.video.view

import org.koin.core.module.Module
import org.koin.dsl.module

internal val calneNorModule: Module =
    module(moduleDeclaration = CalneNorModuleDefinition)

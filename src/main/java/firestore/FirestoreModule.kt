/*
 * Exposes a Koin module whose contents come from running FirestoreModuleDefinition on it.
 */
package firestore

import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module(moduleDeclaration = FirestoreModuleDefinition)

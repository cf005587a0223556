/*
 * Registers one shared StoragePermissionHelper in Koin, created by PermissionCheckerDefinition.
 */
package app.storage2

import org.koin.core.module.Module
import org.koin.dsl.module

object StoragePermissionModule {
    val storageModule: Module = module {
        single<StoragePermissionHelper>(definition = PermissionCheckerDefinition())
    }
}

package fh

import android.app.Application
import feature.FeatureModule
import local.LocalModules
import analytics.AnalyticsModule
import app.startup.startupModule
import app.ui.layout.binderModule
import app.viewmodel.ServiceModule
import app.rename.RenameModule
import files.filesTabModule
import fileinfo.FileInfoModule
import sharing.SharingModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * The Koin start declaration of App: the application context and every module of the app.
 */
class AppKoinConfig(private val app: Application) : (KoinApplication) -> Unit {
    override fun invoke(koin: KoinApplication) {
        koin.androidContext(app)
        koin.modules(
            startupModule,
            binderModule,
            LocalModules.module,
            FeatureModule.module,
            AnalyticsModule.module,
            ServiceModule.module,
            sort.sortModule,
            delete.DeleteModule.module,
            RenameModule.module,
            filesTabModule,
            FileInfoModule.module,
            SharingModule.module,
        )
    }
}

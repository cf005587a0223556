package fh

import android.app.Application
import app.inject.startFlowModule
import app.viewmodel.ServiceModule
import files.filesTabModule
import app.allfiles.allFilesModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * The Koin start declaration of App: the application context and every module of the app.
 */
class AppKoinConfig(private val app: Application) : (KoinApplication) -> Unit {
    override fun invoke(koin: KoinApplication) {
        koin.androidContext(app)
        koin.modules(
            inject.CoreModules.module,
            inject.FeatureModules.module,
            // Modules that neither list includes.
            ServiceModule.module,
            firestore.module,
            startFlowModule,
            filesTabModule,
            allFilesModule,
            net.galvivik.helper.files.common.mediaListsModule,
            search.searchModule,
        )
    }
}

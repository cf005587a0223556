package fh

import android.app.Application
import app.ads.AdvertisingModule
import app.remoteconfig.RemoteConfigModule
import app.di.subscription.CoreModule
import app.di.subscription.SubscriptionModule
import app.clouds.module as cloudsModule
import app.inject.NotificationModules
import app.inject.startFlowModule
import app.storage2.StoragePermissionModule
import feature.FeatureModule
import local.LocalModules
import analytics.AnalyticsModule
import app.startup.startupModule
import app.ui.layout.binderModule
import app.viewmodel.ServiceModule
import app.rename.RenameModule
import files.filesTabModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module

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
            firestore.module,
            AdvertisingModule.advertisingModule,
            RemoteConfigModule.remoteConfigModule,
            module(moduleDeclaration = CoreModule),
            // subs: CoreModule + SubscriptionModule become app.di.subscription.AppModules.modules once its presenters compile
            module(moduleDeclaration = SubscriptionModule),
            cloudsModule,
            NotificationModules.module,
            StoragePermissionModule.storageModule,
            startFlowModule,
            sort.sortModule,
            delete.DeleteModule.module,
            RenameModule.module,
            filesTabModule,
        )
    }
}

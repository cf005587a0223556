package fh

import android.app.Application
import app.ads.AdvertisingModule
import app.di.subscription.CoreModule
import app.screen.ScreenAggregate
import app.subscription.state.AccountState
import app.subscription.state.AdsState
import app.subscription.state.SubscriptionState
import app.ui.dialog.DownloadDialogController
import feature.FeatureModule
import local.LocalModules
import analytics.AnalyticsModule
import app.startup.startupModule
import app.ui.layout.binderModule
import app.viewmodel.ServiceModule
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
            module(moduleDeclaration = CoreModule),
            // subs: the subscription facade; moves to app.di.subscription.AppModules once that compiles
            module { single<DownloadDialogController> { ScreenAggregate(AccountState(get()), SubscriptionState(get()), AdsState(get())) } },
        )
    }
}

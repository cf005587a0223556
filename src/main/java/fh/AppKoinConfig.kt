package fh

import android.app.Application
import app.ads.AdvertisingModule
import app.remoteconfig.RemoteConfigModule
import app.di.subscription.AppModules
import app.clouds.module as cloudsModule
import app.inject.NotificationModules
import app.inject.startFlowModule
import app.storage2.StoragePermissionModule
import feature.FeatureModule
import local.LocalModules
import analytics.AnalyticsModule
import drm.DrmModule
import app.startup.startupModule
import app.ui.layout.binderModule
import app.downloads.di.downloadsModule
import app.info.infoModule
import app.viewmodel.ServiceModule
import app.rename.RenameModule
import files.filesTabModule
import app.allfiles.allFilesModule
import app.di.files.NewFilesPresenterDefinition
import app.di.files.FilesMenuPresenterDefinition
import app.di.files.DownloadsPresenterDefinition
import app.di.files.DatabaseStorageDefinition
import fileinfo.FileInfoModule
import sharing.SharingModule
import mainui.MainUiModule
import org.koin.android.ext.koin.androidContext
import app.player.ui.PlayerModule
import app.player2.TooltipsModule
import app.pdf.PdfModules
import imageviewer.ImageViewerModule
import app.convert.ConvertModuleHolder
import app.video.view.calneNorModule
import org.koin.core.KoinApplication
import org.koin.dsl.module

/**
 * The Koin start declaration of App: the application context and every module of the app.
 */
class AppKoinConfig(private val app: Application) : (KoinApplication) -> Unit {
    override fun invoke(koin: KoinApplication) {
        koin.androidContext(app)
        koin.modules(
            PlayerModule.module,
            TooltipsModule.module,
            PdfModules.module,
            ImageViewerModule.module,
            ConvertModuleHolder.convertModule,
            startupModule,
            MainUiModule.module,
            binderModule,
            LocalModules.module,
            FeatureModule.module,
            AnalyticsModule.module,
            DrmModule.module,
            ServiceModule.module,
            firestore.module,
            AdvertisingModule.advertisingModule,
            RemoteConfigModule.remoteConfigModule,
            AppModules.modules,
            cloudsModule,
            NotificationModules.module,
            StoragePermissionModule.storageModule,
            startFlowModule,
            onboarding.module,
            sort.sortModule,
            delete.DeleteModule.module,
            RenameModule.module,
            filesTabModule,
            allFilesModule,
            net.galvivik.helper.files.common.mediaListsModule,
            org.koin.dsl.module { factory(definition = NewFilesPresenterDefinition()) }, // until app.di.files.FilesModule compiles
            org.koin.dsl.module { factory(definition = FilesMenuPresenterDefinition()) }, // until app.di.files.FilesModule compiles
            org.koin.dsl.module { factory(definition = DownloadsPresenterDefinition()); factory(definition = DatabaseStorageDefinition()); factory { fileitems.SubscribeFileItemsUseCase(get(), get(), get(), get()) } }, // Downloads page, until FilesModule compiles
            FileInfoModule.module,
            SharingModule.module,
            downloadsModule,
            infoModule,
            networking.NetworkModules.module,
            removeduplicates.ui.presentersModule,
            search.searchModule,
            calneNorModule,
        )
    }
}

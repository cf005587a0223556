package fh

import android.app.Application
import app.di.subscription.AppModules
import app.clouds.module as cloudsModule
import app.inject.startFlowModule
import app.viewmodel.ServiceModule
import app.rename.RenameModule
import files.filesTabModule
import app.allfiles.allFilesModule
import app.di.files.FilesModule
import fileinfo.FileInfoModule
import sharing.SharingModule
import org.koin.android.ext.koin.androidContext
import app.player.ui.PlayerModule
import app.player2.TooltipsModule
import app.pdf.PdfModules
import imageviewer.ImageViewerModule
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
            inject.FeatureModules.module,
            PlayerModule.module,
            TooltipsModule.module,
            PdfModules.module,
            ImageViewerModule.module,
            ServiceModule.module,
            firestore.module,
            AppModules.modules,
            cloudsModule,
            startFlowModule,
            onboarding.module,
            sort.sortModule,
            delete.DeleteModule.module,
            RenameModule.module,
            filesTabModule,
            allFilesModule,
            net.galvivik.helper.files.common.mediaListsModule,
            FilesModule.filesModule,
            org.koin.dsl.module { factory(definition = NewFilesPresenterDefinition()) }, // until app.di.files.FilesModule compiles
            org.koin.dsl.module { factory(definition = FilesMenuPresenterDefinition()) }, // until app.di.files.FilesModule compiles
            org.koin.dsl.module { factory(definition = DownloadsPresenterDefinition()); factory(definition = DatabaseStorageDefinition()); factory { fileitems.SubscribeFileItemsUseCase(get(), get(), get(), get()) } }, // Downloads page, until FilesModule compiles
            FileInfoModule.module,
            SharingModule.module,
            removeduplicates.ui.presentersModule,
            search.searchModule,
            calneNorModule,
        )
    }
}

/*
 * Registers the files feature's Koin definitions, each as a factory backed by one of the Function2
 * classes in this package. Koin calls that class's invoke with the requesting scope on every get,
 * so no instance is shared between requests. Requests chain through the module: a VideoPresenter
 * request runs VideoPresenterDefinition, which asks for SortLayoutFlowHolder. That runs
 * FilesRepositoryDefinition, which in turn runs FileSourceDefinition for a fresh
 * DownloadsViewModel.
 */
package app.di.files

import fileitems.LayoutTypeUseCase
import fileitems.SubscribeFileItemsUseCase
import net.galvivik.helper.feature.files.NewFilesPresenter
import net.galvivik.helper.feature.files.children.audio.AudioPresenter
import net.galvivik.helper.feature.files.children.downloads.DownloadsPresenter
import net.galvivik.helper.files.downloads.menu.DownloadsMenuPresenter
import net.galvivik.helper.feature.files.children.images.ImagesPresenter
import net.galvivik.helper.feature.files.children.video.VideoPresenter
import net.galvivik.helper.feature.files.menu.FilesMenuPresenter
import org.koin.dsl.module
import layout.DownloadsViewModel
import app.downloads.filter.SortLayoutFlowHolder
import app.files.downloads2.DownloadsFlowProvider
import app.files.downloads2.FilesFlowUseCase

/** Factory definitions of the files feature. */
object FilesModule {
    /**
     * Exposes filesModule as a static field, so Java callers can read it without going through the
     * object's instance.
     */
    @JvmField
    val filesModule = module {
        factory<NewFilesPresenter>(definition = NewFilesPresenterDefinition())
        factory<LayoutTypeUseCase>(definition = DownloadsDataSourceDefinition())
        factory<SubscribeFileItemsUseCase>(definition = FilesDataSourceDefinition())
        factory<FilesMenuPresenter>(definition = FilesMenuPresenterDefinition())
        factory<DownloadsMenuPresenter>(definition = DownloadsMenuPresenterDefinition())
        factory<VideoPresenter>(definition = VideoPresenterDefinition())
        factory<AudioPresenter>(definition = AudioPresenterDefinition())
        factory<ImagesPresenter>(definition = ImagesPresenterDefinition())
        factory<DownloadsPresenter>(definition = DownloadsPresenterDefinition())
        // SortLayoutFlowHolder depends on the DownloadsViewModel declared on the next line. Koin
        // resolves at request time, so declaration order here does not matter.
        factory<SortLayoutFlowHolder>(definition = FilesRepositoryDefinition())
        factory<DownloadsViewModel>(definition = FileSourceDefinition())
        factory<DownloadsFlowProvider>(definition = DatabaseStorageDefinition())
        factory<FilesFlowUseCase>(definition = DownloadsRepositoryDefinition())
    }
}

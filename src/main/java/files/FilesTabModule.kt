/*
 * Koin module of the Files tab screen. The presenters come from factory classes and the rest from
 * constructors, each taking its dependencies from the graph.
 */
package files

import inject.CreateNewFolderPresenterFactory
import inject.FilesMenuPresenterFactory
import inject.AllFilesPresenterFactory
import inject.FileMoveToPresenterFactory
import inject.FilesPresenterFactory
import app.downloads.filter.SortLayoutFlowHolder
import fileitems.LayoutTypeUseCase
import interactor.FilesInteractor
import layout.DownloadsViewModel
import org.koin.dsl.module

/** The Koin definitions of the 6-tab Files screen (its presenters' factories in inject/). */
val filesTabModule = module {
    // factory, not single: each injection builds a new presenter.
    factory(definition = CreateNewFolderPresenterFactory())
    factory(definition = FilesMenuPresenterFactory())
    factory(definition = AllFilesPresenterFactory())
    factory(definition = FileMoveToPresenterFactory())
    factory(definition = FilesPresenterFactory())
    factory { FilesInteractor(get()) }
    factory { DownloadsViewModel(get()) }
    // Both constructor arguments are resolved by type from other modules.
    factory { SortLayoutFlowHolder(get(), get()) }
    factory { LayoutTypeUseCase(get()) }
}

package app.allfiles

import inject.DocumentsPresenterFactory
import inject.FilesDownloadsPresenterFactory
import interactor.ChooserInteractor
import org.koin.dsl.module

/** Koin definitions of the Files screen's Documents and Downloads-folder tabs (All files: files.filesTabModule). */
val allFilesModule = module {
    factory(definition = DocumentsPresenterFactory())
    factory(definition = FilesDownloadsPresenterFactory())
    factory { ChooserInteractor(get(), get()) }
}

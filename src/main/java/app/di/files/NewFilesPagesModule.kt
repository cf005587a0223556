package app.di.files

import app.downloads.filter.SortLayoutFlowHolder
import org.koin.dsl.module

/** Stopgap: the FilesModule entries that compile now (until FilesModule itself does). */
val newFilesPagesModule = module {
    factory(definition = NewFilesPresenterDefinition())
    factory(definition = DownloadsDataSourceDefinition())
    factory<SortLayoutFlowHolder>(definition = FilesRepositoryDefinition())
    factory(definition = FileSourceDefinition())
}

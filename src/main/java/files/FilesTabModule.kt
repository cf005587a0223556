package files

import inject.CreateNewFolderPresenterFactory
import inject.FilesMenuPresenterFactory
import org.koin.dsl.module

/** The Koin definitions of the 6-tab Files screen (its presenters' factories in inject/). */
val filesTabModule = module {
    factory(definition = CreateNewFolderPresenterFactory())
    factory(definition = FilesMenuPresenterFactory())
}

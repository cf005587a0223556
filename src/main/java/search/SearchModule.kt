package search

import inject.SearchFilesUseCaseFactory
import inject.SearchMenuPresenterFactory
import inject.SearchPresenterFactory
import org.koin.dsl.module

/** The file search screen and its item menu (their factories in inject/). */
val searchModule = module {
    factory(definition = SearchPresenterFactory())
    factory(definition = SearchMenuPresenterFactory())
    factory(definition = SearchFilesUseCaseFactory())
}

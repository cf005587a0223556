/*
 * Builds a FilesFlowUseCase from the scope's SortTypeFlowHolder and Storage, passed by position in
 * that order. Parameters are ignored, and each call creates a new use case.
 */
package app.di.files

import files.sorting.SortTypeFlowHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.Storage
import app.files.downloads2.FilesFlowUseCase

internal class DownloadsRepositoryDefinition : Function2<Scope, ParametersHolder, FilesFlowUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FilesFlowUseCase {
        val sortTypeFlowHolder: SortTypeFlowHolder = scope.get()
        val storage: Storage = scope.get()

        return FilesFlowUseCase(sortTypeFlowHolder, storage)
    }
}

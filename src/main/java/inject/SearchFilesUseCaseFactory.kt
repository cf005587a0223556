/*
 * Builds a SearchFilesUseCase from SortTypeFlowHolder and Storage resolved in the scope, passed
 * positionally in that order.
 */
package inject

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.files.search.SearchFilesUseCase
import files.sorting.SortTypeFlowHolder
import storage.Storage

class SearchFilesUseCaseFactory : (Scope, ParametersHolder) -> SearchFilesUseCase {
  override fun invoke(scope: Scope,
                      p: ParametersHolder): SearchFilesUseCase = SearchFilesUseCase(scope.get<SortTypeFlowHolder>(),
      scope.get<Storage>())
}

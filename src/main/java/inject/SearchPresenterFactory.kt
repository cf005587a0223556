/*
 * Builds a SearchPresenter by resolving its eight constructor arguments by type from the scope;
 * params are ignored.
 */
package inject

import net.galvivik.helper.files.search.SearchPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchPresenterFactory : (Scope, ParametersHolder) -> SearchPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchPresenter {
        // Each lookup's type comes from the constructor parameter in that position.
        return SearchPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}

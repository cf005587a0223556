/*
 * Builds a SearchMenuPresenter from a single dependency resolved by type from the scope; params
 * are unused.
 */
package inject

import net.galvivik.helper.files.search.menu.SearchMenuPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchMenuPresenterFactory : (Scope, ParametersHolder) -> SearchMenuPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchMenuPresenter {
        return SearchMenuPresenter(
            scope.get(),
        )
    }
}

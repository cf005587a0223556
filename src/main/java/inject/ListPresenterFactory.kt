/*
 * Despite its name, creates a FilesInteractor whose one constructor argument is resolved by type
 * from the scope.
 */
package inject

import interactor.FilesInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ListPresenterFactory : (Scope, ParametersHolder) -> FilesInteractor {
    override fun invoke(scope: Scope, params: ParametersHolder): FilesInteractor {
        return FilesInteractor(
            scope.get(),
        )
    }
}

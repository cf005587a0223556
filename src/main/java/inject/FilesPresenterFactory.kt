/*
 * Builds a FilesPresenter by resolving its seven constructor arguments by type from the scope;
 * params are ignored.
 */
package inject

import net.galvivik.helper.files.FilesPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FilesPresenterFactory : (Scope, ParametersHolder) -> FilesPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): FilesPresenter {
        // Each lookup's type is inferred from the constructor parameter at that position.
        return FilesPresenter(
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

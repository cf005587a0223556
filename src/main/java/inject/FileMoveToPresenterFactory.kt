/*
 * Builds a FileMoveToPresenter by resolving all five constructor arguments by type from the scope;
 * params are ignored.
 */
package inject

import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FileMoveToPresenterFactory : (Scope, ParametersHolder) -> FileMoveToPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): FileMoveToPresenter {
        // Types come from the constructor's parameter list; a missing definition fails at
        // resolution.
        return FileMoveToPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}

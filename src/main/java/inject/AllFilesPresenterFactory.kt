/*
 * Builds an AllFilesPresenter by resolving its six constructor arguments by type from the given
 * scope, ignoring params.
 */
package inject

import net.galvivik.helper.files.children.allfiles.AllFilesPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AllFilesPresenterFactory : (Scope, ParametersHolder) -> AllFilesPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): AllFilesPresenter {
        // Each scope.get() infers its type from the matching constructor parameter, and resolution
        // fails if the scope lacks any one of them.
        return AllFilesPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}

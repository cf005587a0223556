/*
 * Koin definition that builds a DefaultStoragePermissionHelper; the parameters are not used.
 */
package app.storage2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PermissionCheckerDefinition : (Scope, ParametersHolder) -> DefaultStoragePermissionHelper {
    override fun invoke(scope: Scope, params: ParametersHolder): DefaultStoragePermissionHelper {
        // scope.get() resolves Analytics by type and fails if none is registered.
        return DefaultStoragePermissionHelper(
            scope.get()
        )
    }
}

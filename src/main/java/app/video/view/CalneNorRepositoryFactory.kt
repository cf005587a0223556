/*
 * Builds a CalneNorRepository for Koin by resolving all five collaborators from the scope by type,
 * so a type not registered in the container makes creation fail.
 */
package app.video.view

import app.calnenor.CalneNorRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CalneNorRepositoryFactory : (Scope, ParametersHolder) -> CalneNorRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CalneNorRepository =
        CalneNorRepository(
            context = scope.get(),
            firestore = scope.get(),
            storage = scope.get(),
            database = scope.get(),
            hasFeatureUseCase = scope.get()
        )
}

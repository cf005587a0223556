/*
 * Creates a StartConvertUseCase for Koin from the scope's WorkManager and Analytics. Because it is
 * registered as a factory, each request gets a new instance.
 */
package app.convert

import androidx.work.WorkManager
import app.drm.Analytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConvertUseCaseDefinition :
    Function2<Scope, ParametersHolder, StartConvertUseCase> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): StartConvertUseCase {
        val workManager = scope.get<WorkManager>()
        val analytics = scope.get<Analytics>()
        return StartConvertUseCase(workManager, analytics)
    }
}

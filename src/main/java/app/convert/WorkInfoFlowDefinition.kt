/*
 * Creates a RunningConvertUseCase for Koin from the scope's single WorkManager, so it observes the
 * same unique work that StartConvertUseCase enqueues.
 */
package app.convert

import androidx.work.WorkManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WorkInfoFlowDefinition : Function2<Scope, ParametersHolder, RunningConvertUseCase> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RunningConvertUseCase {
        val workManager = scope.get<WorkManager>()
        return RunningConvertUseCase(workManager)
    }
}

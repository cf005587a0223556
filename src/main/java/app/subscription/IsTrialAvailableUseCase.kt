/*
 * Provides FlowViewModelBase with an initial-state flow that follows getSettingsFlow from
 * SettingsDataSource and reports trial availability through IsTrialAvailableFlow.
 */
package app.subscription

import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import settings.SettingsDataSource

class IsTrialAvailableUseCase(
    private val repository: SettingsDataSource
) : FlowViewModelBase<Unit, Boolean>(0) {

    private val trialAvailableFlowProvider = TrialAvailableFlowProvider()

    override fun initialStateFactory(): () -> Flow<Boolean> {
        return trialAvailableFlowProvider
    }

    inner class TrialAvailableFlowProvider : () -> Flow<Boolean> {

        override fun invoke(): Flow<Boolean> {
            // Each Credentials value emitted by getSettingsFlow yields one Boolean.
            return repository.getSettingsFlow()
                .let(::IsTrialAvailableFlow)
        }
    }
}

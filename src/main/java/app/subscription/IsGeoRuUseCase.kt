/*
 * Supplies FlowViewModelBase with an initial-state flow that reads the settings string from
 * SettingsRepository and reports, through IsGeoRuFlow, whether it equals "RU".
 */
package app.subscription

import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import settings.SettingsRepository

class IsGeoRuUseCase(
    private val repository: SettingsRepository
) : FlowViewModelBase<Unit, Boolean>(0) {

    private val isGeoRuFlowProvider = IsGeoRuFlowProvider()

    override fun initialStateFactory(): () -> Flow<Boolean> {
        return isGeoRuFlowProvider
    }

    inner class IsGeoRuFlowProvider : () -> Flow<Boolean> {

        override fun invoke(): Flow<Boolean> {
            // Each invoke builds a fresh flow over getSettings.
            return repository.getSettings()
                .let(::IsGeoRuFlow)
        }
    }
}

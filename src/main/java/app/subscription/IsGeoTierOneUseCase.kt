/*
 * Exposes, as FlowViewModelBase's initial state, a flow that checks the stored settings string
 * against tierOneCountryCodes through IsGeoTierOneFlow.
 */
package app.subscription

import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import settings.SettingsRepository

class IsGeoTierOneUseCase(
    private val repository: SettingsRepository
) : FlowViewModelBase<Unit, Boolean>(0) {

    private val geoTierOneFlowProvider = GeoTierOneFlowProvider()

    override fun initialStateFactory(): () -> Flow<Boolean> {
        return geoTierOneFlowProvider
    }

    inner class GeoTierOneFlowProvider : () -> Flow<Boolean> {

        override fun invoke(): Flow<Boolean> {
            return repository.getSettings()
                .let(::IsGeoTierOneFlow)
        }
    }

    companion object {

        /**
         * IsGeoTierOneFlow also reads this list, so "NL" maps to true and "RU" maps to false.
         */
        val tierOneCountryCodes = listOf("CN", "NL", "DE", "FR")
    }
}

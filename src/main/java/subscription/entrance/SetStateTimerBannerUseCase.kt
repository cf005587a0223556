package subscription.entrance

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.viewmodel.FlowViewModelBase
import serialization.u
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import serialization.editFlow

internal class SetStateTimerBannerUseCase(
    private val preferences: DataStore<Preferences>
) : FlowViewModelBase<Boolean, Unit>() {

    override fun argStateFactory(): (Boolean) -> Flow<Unit> = object : (Boolean) -> Flow<Unit> {
        override fun invoke(enabled: Boolean): Flow<Unit> {
            // The enabled flag is written first; disabling leaves the old start time stored.
            return preferences.editFlow { prefs ->
                prefs[GetStateTimerBannerUseCase.ENABLED_KEY] = enabled
            }.u {
                if (enabled) {
                    preferences.editFlow(MarkStartedTimeEditor)
                } else {
                    flowOf(Unit)
                }
            }
        }
    }
}

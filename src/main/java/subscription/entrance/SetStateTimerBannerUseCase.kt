/*
 * Writes the timer banner's enabled flag from the argument. When enabling, it then stamps the
 * start time, so each enable restarts the one-day countdown that GetStateTimerBannerUseCase reads.
 */
package subscription.entrance

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.datastore.editAsFlow

class SetStateTimerBannerUseCase(
    private val preferences: DataStore<Preferences>
) : FlowViewModelBase<Boolean, Unit>() {

    override fun argStateFactory(): (Boolean) -> Flow<Unit> = object : (Boolean) -> Flow<Unit> {
        override fun invoke(enabled: Boolean): Flow<Unit> {
            return preferences.editAsFlow { prefs ->
                prefs[GetStateTimerBannerUseCase.ENABLED_KEY] = enabled
            }.flatMapConcat {
                // The start time goes in a second edit, made only after the flag edit emits.
                // Disabling keeps the old start time and just emits Unit.
                if (enabled) {
                    preferences.editAsFlow(MarkStartedTimeEditor)
                } else {
                    flowOf(Unit)
                }
            }
        }
    }
}

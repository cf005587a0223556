/*
 * Emits whether the timer banner is on its first launch. When a true value arrives, it writes the
 * flag back to false, so later reads of the key report false.
 */
package subscription.entrance

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import app.datastore.editAsFlow
import app.datastore.mapAsFlow

class IsFirstLaunchTimerBannerUseCase(
    private val preferences: DataStore<Preferences>
) : FlowViewModelBase<Unit, Boolean>() {
    companion object {
        val FIRST_LAUNCH_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("key_is_first_launch_timer_banner")
    }

    override fun initialStateFactory(): () -> Flow<Boolean> = object : () -> Flow<Boolean> {
        override fun invoke(): Flow<Boolean> {
            // onEach runs its block before the value goes on to the collector, so the clearing
            // edit is collected before true is delivered. A missing key reads as true through
            // FirstLaunchKeySelector, so an empty store produces one true.
            return preferences.mapAsFlow(FirstLaunchKeySelector).onEach { isFirstLaunch ->
                if (isFirstLaunch) preferences.editAsFlow(ClearFirstLaunchFlag).collect()
            }
        }
    }
}

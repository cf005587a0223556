/*
 * Its initial state reads the first-launch flag from the preferences DataStore through
 * IsFirstLaunchMapper, so a missing key counts as true. SetFirstLaunchFlow turns the flag off by
 * writing false under the same FIRST_LAUNCH_KEY.
 */
package app.badges

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.datastore.mapAsFlow
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow

class FirstLaunchFlow(
    private val dataStore: DataStore<Preferences>,
) : FlowViewModelBase<Unit, Boolean>(0) {
    private val firstLaunch: () -> Flow<Boolean> = {
        dataStore.mapAsFlow(IsFirstLaunchMapper)
    }

    override val initialStateFactory: () -> Flow<Boolean>
        get() = firstLaunch

    companion object {
        val FIRST_LAUNCH_KEY = booleanPreferencesKey("key_is_first_launch")
    }
}

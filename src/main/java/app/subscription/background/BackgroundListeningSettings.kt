package app.subscription.background

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.datastore.editAsFlow
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow

class BackgroundListeningSettings(
    private val dataStore: DataStore<Preferences>
) : FlowViewModelBase<Boolean, Unit>(1) {

    override val argStateFactory: (Boolean) -> Flow<Unit> = BackgroundListeningChangeHandler()

    companion object {
        // The stored name must stay the same, or saved values are no longer found and read as
        // enabled.
        val backgroundListeningKey = booleanPreferencesKey("background_listening")
    }

    private inner class BackgroundListeningChangeHandler : (Boolean) -> Flow<Unit> {
        override fun invoke(enabled: Boolean): Flow<Unit> {
            val modifier = SetBackgroundListening(enabled)
            return dataStore.editAsFlow(modifier)
        }
    }
}

/*
 * Exposes an Int read from the preferences DataStore as this view model's state, starting at 0;
 * the base class gets its flow from initialStateFactory, which returns countProvider.
 */
package app.badges

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import app.datastore.mapAsFlow
import app.viewmodel.FlowViewModelBase

class BadgesCountUseCase(
    val dataStore: DataStore<Preferences>,
) : FlowViewModelBase<Unit, Int>(0) {

    override fun initialStateFactory(): () -> Flow<Int> = countProvider


    val countProvider = BadgesCountProvider()

    inner class BadgesCountProvider : () -> Flow<Int> {
        override fun invoke(): Flow<Int> {
            // Each call builds a new flow.
            return dataStore.mapAsFlow(IntPreferenceMapper)
        }
    }
}

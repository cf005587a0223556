/*
 * Exposes the background listening setting as a Boolean flow, built by passing the stored
 * preferences through BackgroundListeningReader with mapAsFlow.
 */
package app.subscription.background

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.datastore.mapAsFlow
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow

class BackgroundListeningFlow(
    private val dataStore: DataStore<Preferences>
) : FlowViewModelBase<Unit, Boolean>(0) {
    override val initialStateFactory: () -> Flow<Boolean> = {
        dataStore.mapAsFlow(BackgroundListeningReader)
    }
}

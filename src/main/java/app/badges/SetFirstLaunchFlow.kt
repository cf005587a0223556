/*
 * A flow view model whose initial state is a single DataStore edit through ClearFirstLaunch. The
 * edit sets the first-launch flag to false, so FirstLaunchFlow reads false from then on.
 */
package app.badges

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.datastore.editAsFlow
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow

class SetFirstLaunchFlow(
    private val dataStore: DataStore<Preferences>,
) : FlowViewModelBase<Unit, Unit>(0) {
    private val clearFirstLaunch: () -> Flow<Unit> = {
        dataStore.editAsFlow(ClearFirstLaunch)
    }

    override val initialStateFactory: () -> Flow<Unit>
        get() = clearFirstLaunch
}

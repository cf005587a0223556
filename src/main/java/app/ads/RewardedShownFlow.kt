/*
 * Exposes the stored rewarded-shown flag as a Boolean flow, mapping each preferences snapshot
 * through IsRewardedShownSelector.
 */
package app.ads

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.datastore.mapAsFlow
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow

class RewardedShownFlow(
    private val store: DataStore<Preferences>
) : FlowViewModelBase<Unit, Boolean>() {
    override val initialStateFactory: () -> Flow<Boolean> = { store.mapAsFlow(IsRewardedShownSelector) }
}

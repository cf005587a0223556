/*
 * Writes the rewarded-shown flag: each Boolean argument becomes a DataStore edit that stores it
 * under SHOWED_KEY.
 */
package app.ads

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.datastore.editAsFlow
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow

class RewardedShownStore(
    private val store: DataStore<Preferences>
) : FlowViewModelBase<Boolean, Unit>() {
    override val argStateFactory: (Boolean) -> Flow<Unit> = { store.editAsFlow(SetRewardedShownAction(it)) }

    companion object {
        /**
         * Shared by IsRewardedShownSelector and SetRewardedShownAction, so the reader and the
         * writer use the same key.
         */
        val SHOWED_KEY = booleanPreferencesKey("key_rewarded_video_showed")
    }
}

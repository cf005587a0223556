/*
 * Stores the user's chosen layout in preferences: setLayoutType hands the spec to createStateWith,
 * and argStateFactory turns it into a preferences edit that saves the spec's id.
 */
package fileitems

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import layout.LayoutManagerSpec
import app.datastore.editAsFlow
import app.viewmodel.FlowViewModelBase

class LayoutTypeUseCase(
    val preferences: DataStore<Preferences>
) : FlowViewModelBase<LayoutManagerSpec, Unit>(1) {

    fun setLayoutType(type: LayoutManagerSpec): Flow<Unit> = createStateWith(type)

    override val argStateFactory: (LayoutManagerSpec) -> Flow<Unit> = { type ->
        preferences.editAsFlow { it[layoutTypeKey] = type.id }
    }

    companion object {
        /**
         * SubscribeFileItemsUseCase reads this key too and falls back to the first
         * LayoutManagerSpec when the stored id matches none.
         */
        val layoutTypeKey = intPreferencesKey("layout_type")
    }
}

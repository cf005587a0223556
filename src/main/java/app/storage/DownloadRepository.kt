package app.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.datastore.mapAsFlow
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow

/** Whether the tooltip with the given id is still to be shown (true until ImagesRepository marks it shown). */
class DownloadRepository(private val store: DataStore<Preferences>) : FlowViewModelBase<String, Boolean>(1) {
    override val argStateFactory: (String) -> Flow<Boolean> = { id -> store.mapAsFlow { it[tooltipKey(id)] != true } }

    fun observe(id: String): Flow<Boolean> = invoke(id)

    companion object {
        fun tooltipKey(id: String) = booleanPreferencesKey("tooltip_shown_$id")
    }
}

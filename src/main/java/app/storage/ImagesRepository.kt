package app.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.datastore.editAsFlow
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow

/** Marks the tooltip with the given id as shown, so DownloadRepository no longer asks for it. */
class ImagesRepository(private val store: DataStore<Preferences>) : FlowViewModelBase<String, Unit>(1) {
    override val argStateFactory: (String) -> Flow<Unit> = { id -> store.editAsFlow { it[DownloadRepository.tooltipKey(id)] = true } }

    fun getTooltip(id: String): Flow<Unit> = invoke(id)
}

/*
 * Maps the layout_type preference into a LayoutType flow through LayoutTypeToIntMapper and
 * LayoutTypeFlow; observeLayoutType returns the same flow under a second name.
 */
package layout

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.datastore.mapAsFlow
import app.downloads.filter.LayoutTypeFlow
import app.downloads.filter.LayoutTypeToIntMapper
import kotlinx.coroutines.flow.Flow

/** The stored list layout (preference layout_type) as a flow. */
class DownloadsViewModel(private val dataStore: DataStore<Preferences>) {
    fun layoutFlow(): Flow<LayoutType> = LayoutTypeFlow(dataStore.mapAsFlow(LayoutTypeToIntMapper))
    fun observeLayoutType() = layoutFlow()
}

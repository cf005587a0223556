/*
 * Exposes the feature set saved in the preferences DataStore as a flow of text. TextLoader maps
 * the store through SetJoinMapper, and the view model uses that loader as its initial state
 * factory.
 */
package app.settings.view

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.datastore.mapAsFlow
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow

class LazyTextHolder(private val p: DataStore<Preferences>) : FlowViewModelBase<Unit, String>(0) {
    inner class TextLoader : () -> Flow<String> {
        override fun invoke(): Flow<String> {
            return p.mapAsFlow(SetJoinMapper)
        }
    }

    override val initialStateFactory: () -> Flow<String> = TextLoader()
}

/*
 * Its initial state is a URL stream. For each policy from PolicyProvider it first stores the
 * signature key through MapToYoutubeInfo, then fetches the update URL with UpdateUrlFetch. The
 * store and configSaver fields are public so that those helpers can reach them.
 */
package app.badges

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import network.NetworkMonitor
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import network.policy.PolicyProvider

class UpdateUrlFlow(
    private val updateSource: PolicyProvider,
    val store: DataStore<Preferences>,
    val configSaver: NetworkMonitor,
) : FlowViewModelBase<Unit, String>(0) {
    /**
     * flatMapConcat keeps the policies in order and lets each store edit emit before the URL fetch
     * runs for that policy.
     */
    private val updateUrl: () -> Flow<String> = {
        updateSource.policies().flatMapConcat { policy -> MapToYoutubeInfo(this)(policy).map { policy } }
            .map(UpdateUrlFetch(this))
    }

    override val initialStateFactory: () -> Flow<String>
        get() = updateUrl
}

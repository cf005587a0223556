/*
 * Turns a HostPolicy into a flow that writes the mapped signature key into UpdateUrlFlow's
 * DataStore through ApplyYoutubeKey.
 */
package app.badges

import app.datastore.editAsFlow
import kotlinx.coroutines.flow.Flow
import network.policy.HostPolicy

class MapToYoutubeInfo(
    private val flow: UpdateUrlFlow,
) : (HostPolicy) -> Flow<Unit> {
    override fun invoke(p1: HostPolicy): Flow<Unit> {
        return flow.store.editAsFlow(ApplyYoutubeKey(p1))
    }
}

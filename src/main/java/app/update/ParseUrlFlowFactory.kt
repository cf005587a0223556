/*
 * Maps an input string to a flow. The flow emits the update URL when the parsed versionCode
 * exceeds the descriptor's value, and otherwise emits an empty string.
 */
package app.update

import app.media.source.MediaSourceProvider
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import net.galvivik.helper.feature.update.domain.entities.UpdateData

class ParseUrlFlowFactory(private val repository: MediaSourceProvider) : FlowViewModelBase<String, String>(1) {

    override fun argStateFactory(): (String) -> Flow<String> = { data ->
        val flow1 = repository.parseUpdateData(data)
            .catch {
                // A parse failure becomes a fallback UpdateData(0) instead of ending the flow with
                // the error.
                emit(UpdateData(0))
            }
        flow1.combine(repository.resolveDescriptor()) { data, currentVersionCode ->
            if (data.versionCode > currentVersionCode) {
                data.url
            } else {
                ""
            }
        }
    }
}

package browser

import app.content.ContentResult
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf

// A failed result is replaced by the savefrom flow, any other result is passed on as is.
@OptIn(FlowPreview::class)
internal fun Flow<ContentResult>.handleUrlResultFlow(savefromFlow: Flow<ContentResult>) = flatMapMerge { result ->
    val result0: Flow<ContentResult> =
        if (result is ContentResult.Failure) {
            // flatMapMerge collects savefromFlow again for each failure, concurrently with other
            // results, so output order may change.
            savefromFlow
        } else {
            flowOf(result)
        }
    result0
}

/*
 * Turns a set of file paths into WorkManager input Data and returns a cold flow that starts the
 * conversion through StartConvertFlow when it is collected.
 */
package app.convert

import androidx.work.Data
import androidx.work.WorkManager
import app.drm.Analytics
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

public class StartConvertUseCase(
    public val workManager: WorkManager,
    public val analytics: Analytics
) : FlowViewModelBase<Set<String>, Unit>() {

    /**
     * Each path becomes one array element under the input_paths key. An empty set gives an empty
     * array and still enqueues work.
     */
    private val startFunction: (arg: Set<String>) -> Flow<Unit> = { paths ->
        ("input_paths" to paths.toTypedArray())
            .let { pair: Pair<String, Array<String>> ->
                Data.Builder()
                    .put(pair.first, pair.second)
                    .build()
            }
            .let { data: Data ->
                flow {
                    // Nothing is logged or enqueued until the flow is collected, and each separate
                    // collection enqueues another request.
                    StartConvertFlow(
                        useCase = this@StartConvertUseCase,
                        inputData = data
                    ).run(this)
                }
            }
    }

    override fun argStateFactory(): (Set<String>) -> Flow<Unit> = startFunction
}

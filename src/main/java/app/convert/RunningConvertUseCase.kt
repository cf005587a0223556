/*
 * Exposes the state of the unique conversion work as a Flow. WorkManager's LiveData of work infos
 * becomes a Flow that is observed on the main thread, mapped by RunningStateMapper, and stripped
 * of consecutive equal values.
 */
package app.convert

import androidx.work.WorkManager
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

public class RunningConvertUseCase(
    private val workManager: WorkManager
) : FlowViewModelBase<Unit, Any>() {

    /**
     * Kept as a lambda so each call builds a new chain with its own LiveData observer.
     */
    private val runningFlow: () -> Flow<Any> = {
        workManager.getWorkInfosForUniqueWorkLiveData(WORK_NAME)
            .let { liveData ->
                LiveDataObserverFlow(liveData = liveData).asFlow()
            }
            .let { flow ->
                // LiveData observers have to be registered on the main thread
                flow.flowOn(Dispatchers.Main.immediate)
            }
            .let { flow ->
                RunningStateMapper(flow = flow)
            }
            .let { flow ->
                flow.distinctUntilChanged()
            }
    }

    override fun initialStateFactory(): () -> Flow<Any> = runningFlow

    public companion object {
        /** The unique work name the conversions are enqueued and observed under. */
        public const val WORK_NAME: String = "convert_to_mp3"
    }

    public object Idle

    /**
     * As a data class, two Running values with equal title and subtitle are equal, so
     * distinctUntilChanged drops the repeat.
     */
    public data class Running(
        val title: String,
        val subtitle: String
    )
}

package app.convert

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The conversion work's state: Running(file name, "converted/total") while a conversion runs,
 * from the worker's progress; Idle otherwise.
 */
class RunningStateMapper(flow: Flow<List<WorkInfo>>) : Flow<Any> by flow.map({ infos ->
    infos.firstOrNull { it.state == WorkInfo.State.RUNNING }?.progress?.let { progress ->
        RunningConvertUseCase.Running(
            title = progress.getString("progress_name").orEmpty(),
            subtitle = "${progress.getInt("progress_converted", 0)}/${progress.getInt("progress_total", 0)}"
        )
    } ?: RunningConvertUseCase.Idle
})

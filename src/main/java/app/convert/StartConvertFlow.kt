/*
 * Logs an analytics event, then enqueues one ConvertWorker request under the shared unique work
 * name and emits Unit.
 */
package app.convert

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.lib.convert.ConvertWorker

class StartConvertFlow(
    private val useCase: StartConvertUseCase,
    private val inputData: Data
) {

    suspend fun run(flowScope: FlowCollector<Unit>) {
        useCase.analytics.logEvent("files_video_convert_to_mp3", emptyMap())
        // APPEND_OR_REPLACE queues the new request after any pending conversions, but starts a
        // fresh chain if the existing one failed or was cancelled.
        OneTimeWorkRequestBuilder<ConvertWorker>()
            .setInputData(inputData)
            .build()
            .let { useCase.workManager.enqueueUniqueWork(RunningConvertUseCase.WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, it) }
        // Unit only signals that the request was handed to WorkManager. Conversion progress comes
        // from RunningConvertUseCase.
        flowScope.emit(Unit)
    }
}

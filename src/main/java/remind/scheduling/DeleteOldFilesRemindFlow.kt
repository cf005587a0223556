/*
 * Schedules a weekly reminder to delete old files. Each time the cold flow is collected, it builds
 * a periodic RemindDeleteOldFilesWorker request, enqueues it under a fixed name and then emits one
 * Unit.
 */
package remind.scheduling

import androidx.work.PeriodicWorkRequestBuilder
import app.viewmodel.FlowViewModelBase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.galvivik.helper.lib.remind.RemindDeleteOldFilesWorker
import work.WorkManagerCanceller

class DeleteOldFilesRemindFlow(
    private val scheduler: WorkManagerCanceller
) : FlowViewModelBase<Unit, Unit>() {

    override val initialStateFactory: () -> Flow<Unit> = {
        flow {
            // The initial delay equals the period, so the first run comes about seven days after
            // scheduling, not at once.
            val remindNewFilesWork =
                PeriodicWorkRequestBuilder<RemindDeleteOldFilesWorker>(7, TimeUnit.DAYS)
                    .setInitialDelay(7, TimeUnit.DAYS)
                    .build()

            scheduler.enqueue(
                "remind_delete_old_files_worker_name",
                remindNewFilesWork
            )
            emit(Unit)
        }
    }

}

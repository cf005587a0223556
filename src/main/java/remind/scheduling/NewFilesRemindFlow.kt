/*
 * Schedules a daily new-files reminder: on each collection the flow builds a periodic
 * RemindNewFilesWorker request, enqueues it under a fixed name and emits a single Unit.
 */
package remind.scheduling

import androidx.work.PeriodicWorkRequestBuilder
import app.viewmodel.FlowViewModelBase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.galvivik.helper.lib.remind.RemindNewFilesWorker
import work.WorkManagerCanceller

class NewFilesRemindFlow(
    private val scheduler: WorkManagerCanceller
) : FlowViewModelBase<Unit, Unit>() {

    override val initialStateFactory: () -> Flow<Unit> = {
        flow {
            // A one-day initial delay means the first run comes about 24 hours after scheduling.
            val remindNewFilesWork =
                PeriodicWorkRequestBuilder<RemindNewFilesWorker>(1, TimeUnit.DAYS)
                    .setInitialDelay(1, TimeUnit.DAYS)
                    .build()

            scheduler.enqueue("remind_new_files_worker_name", remindNewFilesWork)
            emit(Unit)
        }
    }
}

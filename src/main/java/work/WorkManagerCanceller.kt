package work

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

/**
 * Enqueues and cancels the app's unique periodic work by name. An already scheduled work of the
 * same name is kept, so enqueueing again on every start does not push the next run back.
 */
class WorkManagerCanceller(private val workManager: WorkManager) {
    fun enqueue(name: String, request: PeriodicWorkRequest) {
        workManager.enqueueUniquePeriodicWork(name, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    fun cancel(name: String) {
        workManager.cancelUniqueWork(name)
    }
}

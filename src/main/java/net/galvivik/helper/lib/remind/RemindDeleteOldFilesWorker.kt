/*
 * Background job that counts what sits in the downloads folder and then either reminds the user to
 * clean it up or stops its own scheduling. The folder comes from the storage flow's first value,
 * and the default path is used when that value is null. A non-zero count posts a notification with
 * a pluralised count that opens the downloads screen, and logs an analytics event. A zero count
 * asks the canceller to cancel the work by its name.
 */
package net.galvivik.helper.lib.remind

import app.drm.Analytics
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.example.savefromNew.R
import kotlinx.coroutines.flow.first
import app.inject.NotificationSetup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.Storage
import work.WorkManagerCanceller
import java.io.File

class RemindDeleteOldFilesWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    private val storage: Storage by inject()
    private val reminderNotifier: NotificationSetup by inject()
    private val workScheduler: WorkManagerCanceller by inject()
    private val analyticsTracker: Analytics by inject()

    override suspend fun doWork(): Result {
        var notificationCount = 0

        val downloadsPath =
            storage.getDownloadsDirFlow().first() ?: storage.getDefaultDownloadPath()
        // The "Sample Files" folder is not counted
        File(downloadsPath)
            .listFiles()
            ?.filter { it.name != "Sample Files" }
            ?.forEach { path ->
                if (path.isDirectory) {
                    // This goes only one level deep. Each entry inside a subfolder counts once,
                    // whether it is a file or a folder, and an empty folder adds nothing. For
                    // example, two loose files plus a folder holding three items gives 5.
                    path.listFiles()?.forEach {
                        notificationCount++
                    }
                } else {
                    notificationCount++
                }
            }

        // A missing or unreadable folder makes listFiles return null, which leaves the count at 0.
        if (notificationCount > 0) {
            val pendingIntent = PendingIntent.getActivity(
                reminderNotifier.context,
                1,
                reminderNotifier.intents.downloadsIntent(),
                NotificationSetup.PendingIntentFlags.pendingIntentFlags()
            )
            val mBuilder =
                NotificationCompat.Builder(
                    reminderNotifier.context,
                    "channel_id_remind"
                )
                    .setContentTitle(reminderNotifier.context.resources.getString(R.string.notifications_remind_delete_old_files))
                    .setContentText(
                        reminderNotifier.context.resources.getQuantityString(
                            R.plurals.notifications_you_have_downloads,
                            notificationCount,
                            notificationCount
                        )
                    )
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(ContextCompat.getColor(reminderNotifier.context, R.color.primary))
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)

            reminderNotifier.manager.notify(1, mBuilder.build())
            analyticsTracker.logEvent(
                "notifications_remind_delete_old_files",
                emptyMap()
            )
        } else {
            workScheduler.cancel("remind_delete_old_files_worker_name")
        }

        // Success is returned in both branches, so WorkManager never retries this job.
        return Result.success()
    }
}

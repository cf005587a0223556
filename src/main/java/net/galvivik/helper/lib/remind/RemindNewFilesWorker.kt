/*
 * Shows a reminder notification for a randomly picked downloaded file, and cancels its own
 * scheduled work once no downloads remain. doWork collects the DAO's flow of all downloads, and
 * each emitted list either cancels the work named "remind_new_files_worker_name" or builds and
 * posts one notification, then logs an analytics event. Its collaborators come from Koin
 * injection.
 */
package net.galvivik.helper.lib.remind

import app.drm.Analytics
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import zalnovel.FileTypes
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import net.galvivik.helper.lib.downloads.database.Database
import app.inject.NotificationSetup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import work.WorkManagerCanceller

class RemindNewFilesWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params), KoinComponent {

    private val database by inject<Database>()
    private val notifier by inject<NotificationSetup>()

    private val workManager by inject<WorkManagerCanceller>()
    private val analytics by inject<Analytics>()

    override suspend fun doWork(): Result {
        // The block runs once per emitted list, and success is returned only after the flow
        // completes.
        database.downloadDao().getAll().onEach {
            if (it.isEmpty()) {
                workManager.cancel("remind_new_files_worker_name")
            } else {
                // random() is safe here because the empty case is handled above.
                val item = it.random()

                val isAudio = FileTypes.isAudio(item.extension)

                val context = notifier.context
                // Audio files get the app's music icon, anything else a preview loaded from the file
                val image: Bitmap? = if (isAudio) {
                    // getDrawable can return null, so the large icon may be absent.
                    AppCompatResources.getDrawable(context, R.drawable.ic_app_music)?.toBitmap(256, 256)
                } else {
                    // submit().get() blocks the worker until Glide has decoded the bitmap.
                    Glide.with(context).asBitmap().load(item.path).submit().get()
                }

                val notificationManager = notifier.manager
                // Clearing all of the app's notifications first means at most one reminder is
                // visible.
                notificationManager.cancelAll()
                val contentIntent = PendingIntent.getActivity(
                    context,
                    1,
                    notifier.intents.urlIntent(item.path),
                    NotificationSetup.PendingIntentFlags.pendingIntentFlags()
                )
                val notification = NotificationCompat.Builder(context, "channel_id_remind")
                    .setContentTitle(context.getString(R.string.notifications_remind_open_file))
                    .setContentText(item.title)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(ContextCompat.getColor(context, R.color.primary))
                    .setLargeIcon(image)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .build()
                // The fixed id 1 makes each new reminder replace the previous one.
                notificationManager.notify(1, notification)

                // This event is logged once for every notification posted.
                analytics.logEvent("notifications_remind_open_file", emptyMap())
            }
        }.collect()
        return Result.success()
    }
}

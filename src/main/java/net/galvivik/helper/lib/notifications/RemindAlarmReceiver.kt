/*
 * Posts a reminder notification each time the broadcast arrives, with one of three text strings
 * picked at random. A tap launches the remind intent from NotificationSetup. It uses notification
 * id 1 on the remind channel, the same id RemindDeleteOldFilesWorker posts, so either notification
 * replaces the other.
 */
package net.galvivik.helper.lib.notifications

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.example.savefromNew.R
import app.inject.NotificationSetup
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RemindAlarmReceiver : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context, intent: Intent) {
        // Looked up from Koin on every broadcast rather than held in a field.
        val notificationService = get<NotificationSetup>()

        val texts = with(notificationService.context) {
            listOf(
                getString(R.string.notifications_download_and_watch),
                getString(R.string.notifications_interesting_videos),
                getString(R.string.notifications_listen_and_watch)
            )
        }.random()

        val pendingIntent = PendingIntent.getActivity(
            notificationService.context,
            1,
            notificationService.intents.remindIntent(),
            NotificationSetup.PendingIntentFlags.pendingIntentFlags()
        )
        // No title is set, so only the randomly chosen text shows.
        val mBuilder =
            NotificationCompat.Builder(notificationService.context, "channel_id_remind")
                .setContentText(texts)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)

        notificationService.manager.notify(1, mBuilder.build())
    }
}

/*
 * Turns incoming Firebase messages into high-priority notifications on the news channel. The
 * push_id data key picks what a tap does. "0" opens an app deep link built from the whole data
 * map, and "1" opens the url data value through ACTION_VIEW. Any other or missing push_id posts
 * nothing. Both kinds use notification id 2, so a newer push replaces one that is still shown.
 */
package net.galvivik.helper.lib.notifications

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.example.savefromNew.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.inject.NotificationSetup
import org.koin.android.ext.android.inject

class FcmService : FirebaseMessagingService() {

    /**
     * Supplies the context, the notification manager and the intent builders, and is resolved
     * lazily through Koin on first use.
     */
    private val notificationService: NotificationSetup by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        when (message.data["push_id"]) {
            "0" -> {
                notificationService.run {
                    // A missing notification payload or a missing title or body falls back to
                    // empty text.
                    val title = message.notification?.title ?: ""
                    val content = message.notification?.body ?: ""
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        1,
                        intents.deepLinkIntent(message.data),
                        NotificationSetup.PendingIntentFlags.pendingIntentFlags()
                    )
                    // setAutoCancel removes the notification once it is tapped.
                    val mBuilder =
                        NotificationCompat.Builder(context, "channel_id_news")
                            .setContentTitle(title)
                            .setContentText(content)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true)

                    manager.notify(2, mBuilder.build())
                }
            }
            "1" -> {
                notificationService.run {
                    val title = message.notification?.title ?: ""
                    val content = message.notification?.body ?: ""
                    // The link comes from the data map, not from the notification payload.
                    val url = message.data["url"] ?: ""
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        1,
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                        NotificationSetup.PendingIntentFlags.pendingIntentFlags()
                    )
                    val mBuilder =
                        NotificationCompat.Builder(context, "channel_id_news")
                            .setContentTitle(title)
                            .setContentText(content)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true)

                    manager.notify(2, mBuilder.build())
                }
            }
        }
    }

    /**
     * Refreshed registration tokens are ignored.
     */
    override fun onNewToken(token: String) {}
}

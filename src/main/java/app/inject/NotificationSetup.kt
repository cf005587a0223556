/*
 * Holds the context, notification manager and intent factory used to post notifications. On
 * Android O or later, it registers three notification channels as soon as it is constructed.
 * Because this happens in init, the channel IDs exist whenever an instance does.
 */
package app.inject

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import android.os.Build.VERSION_CODES.O
import androidx.core.app.NotificationManagerCompat

class NotificationSetup(

    val context: Context,
    val manager: NotificationManagerCompat,
    val intents: IntentFactory

) {

    /**
     * This mutable slot starts as null.
     */
    var notification: Notification? = null

    object PendingIntentFlags {
        /**
         * On API 23 (M) or later, FLAG_IMMUTABLE is added to FLAG_UPDATE_CURRENT; older versions
         * get FLAG_UPDATE_CURRENT alone.
         */
        fun pendingIntentFlags(): Int {
            return if (SDK_INT >= M) FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE else FLAG_UPDATE_CURRENT
        }
    }

    init {
        // NotificationChannel exists only from API 26 (O), so on older versions no channels are
        // created.
        if (SDK_INT >= O) {
            // Downloads use low importance, so they appear without sound; the remind and news
            // channels use high importance.
            val channelDownloads =
                NotificationChannel(
                    "channel_id_downloads",
                    "Download notification",
                    NotificationManager.IMPORTANCE_LOW
                )
            val channelRemind =
                NotificationChannel(
                    "channel_id_remind",
                    "Remind notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
            val channelNews =
                NotificationChannel(
                    "channel_id_news",
                    "News notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
            // Creating a channel with an ID that already exists updates it rather than adding
            // another, so repeated construction still leaves three channels.
            manager.createNotificationChannel(channelDownloads)
            manager.createNotificationChannel(channelRemind)
            manager.createNotificationChannel(channelNews)
        }
    }
}

/*
 * Runs the player notification as a sticky service, promoted to foreground on API 26+ with the
 * notification from the injected NotificationSetup. When the app's task is removed, it broadcasts
 * a clear request and then leaves foreground or stops itself.
 */
package net.galvivik.helper.feature.player

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.inject.NotificationSetup
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class MediaPlayerNotificationService : Service(), KoinComponent {

    /**
     * Resolved lazily, on the first start command.
     */
    private val playerLazy = inject<NotificationSetup>()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If the notification is null, startForeground is skipped, but the service still
            // returns START_STICKY.
            playerLazy.value.notification?.let { startForeground(20220121, it) }
            return START_STICKY
        }
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Receivers registered for this action get the clear flag set to true.
        val mediaPlayerNotificationIntent = Intent("media_player_notification_broadcast_action").apply {
            putExtra("notification_action_clear", true)
        }
        sendBroadcast(mediaPlayerNotificationIntent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        } else {
            stopSelf()
        }
    }
}

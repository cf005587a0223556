/*
 * Connects the player notification to a service: each posted notification starts the service with
 * the held intent, and each cancellation stops it. The intent is fixed at construction, so both
 * callbacks target the same service.
 */
package app.player.ui

import android.app.Notification
import android.content.Intent
import android.os.Build
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import net.galvivik.helper.feature.player.MediaPlayerPresenter

internal class MediaServiceCallback(
    private val presenter: MediaPlayerPresenter,
    private val intent: Intent
) : PlayerNotificationManager.NotificationListener {

    /**
     * On API 26+ the posted notification is stored on notificationSetup before the service is started.
     */
    override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            presenter.notificationSetup.notification = notification
        }
        presenter.context.startService(intent)
    }

    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        // Only a user dismissal of the notification with this id also stops playback; any other
        // cancellation just stops the service.
        if (notificationId == 20220121 && dismissedByUser) {
            presenter.player.stop()
        }
        presenter.context.stopService(intent)
    }
}

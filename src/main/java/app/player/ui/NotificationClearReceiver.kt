/*
 * Broadcast receiver that tears down playback when a broadcast carries the
 * notification_action_clear extra set to true; a missing intent or extra reads as false and does
 * nothing. On API 26+ the whole presenter is released and the view is closed. Below that, only the
 * player is released and detached from the notification.
 */
package app.player.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import net.galvivik.helper.feature.player.MediaPlayerPresenter

class NotificationClearReceiver(
    private val presenter: MediaPlayerPresenter
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        val condition = intent?.getBooleanExtra("notification_action_clear", false) ?: false
        if (condition) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                presenter.release()
                presenter.viewState.close()
            } else {
                presenter.player.release()
                presenter.notificationPlayer?.setPlayer(null)
            }
        }
    }

    override fun peekService(myContext: Context?, service: Intent?): IBinder = super.peekService(myContext, service)
}

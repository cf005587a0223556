package app.player.ui

import android.app.Notification
import android.content.Intent
import android.os.Build
import e6.g_2
import net.galvivik.helper.feature.player.MediaPlayerPresenter

internal class MediaServiceCallback(
    private val presenter: MediaPlayerPresenter,
    private val intent: Intent
) : g_2.d_2 {

    /**
     * On API 26+ the posted notification is stored on flagsProvider before the service is started.
     */
    override fun b(notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            presenter.flagsProvider.notification = notification
        }
        presenter.context.startService(intent)
    }

    override fun a(notificationId: Int, dismissedByUser: Boolean) {
        // Playback stops only when the user dismisses this notification id. The service is stopped
        // in every case.
        if (notificationId == 20220121 && dismissedByUser) {
            presenter.player.stop()
        }
        presenter.context.stopService(intent)
    }
}

/*
 * Android service that runs queue commands carried by start intents and shows the download
 * gateway's actions as notifications. onCreate installs a handler on onStateChanged with four
 * branches. A URL action starts a foreground in-progress notification, and a failure action posts
 * a failure notification. A completion action posts a completion notification, and an empty queue
 * leaves the foreground state. onStartCommand reads extra_command and launches the matching
 * DownloadsManager flow in the service scope. onDestroy cancels that scope along with any flows
 * still running.
 */
package net.galvivik.helper.lib.downloads.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import app.inject.NotificationSetup
import com.example.savefromNew.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class DownloadsService() : Service() {
    /**
     * SupervisorJob keeps one failing flow started with launchIn from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val repository: DownloadsManager by inject()
    val manager: NotificationSetup by inject()

    /**
     * Binding is not offered; the service is only started.
     */
    override fun onBind(intent: Intent?) = null

    override fun onCreate() {
        // All branches use notification id 2355 on channel_id_downloads, so each new notification
        // replaces the previous one.
        repository.repository.onStateChanged = { action ->
            when (action) {
                is DownloadsManager.Action.Empty -> {
                    // Passing true also removes the foreground notification.
                    scope.launch { stopForeground(true) }
                }
                is DownloadsManager.Action.Failure -> {
                    val intent = manager.intents.downloadsIntent()
                    val context = manager.context
                    // Failure and completion use different request codes, so their pending intents
                    // are kept apart and not merged.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        20220915,
                        intent,
                        NotificationSetup.PendingIntentFlags.pendingIntentFlags()
                    )
                    // action.code is shown as progress out of 100.
                    val notificationBuilder = NotificationCompat.Builder(context, "channel_id_downloads")
                        .setContentTitle(action.message)
                        .setContentText(context.getString(R.string.notifications_download_in_progress))
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setProgress(100, action.code, false)
                        .setContentIntent(pendingIntent)
                    manager.manager.notify(2355, notificationBuilder.build())
                }
                is DownloadsManager.Action.Text -> {
                    val path = action.text
                    val fileName = path.substringAfterLast("/")
                    // Clears every notification this app has posted before the completion notice
                    // goes up.
                    manager.manager.cancelAll()
                    val context = manager.context
                    val notificationBuilder = NotificationCompat.Builder(context, "channel_id_downloads")
                        .setContentText(context.getString(R.string.notifications_download_complete))
                        .setContentTitle(fileName)
                        .setSmallIcon(android.R.drawable.stat_sys_download_done)
                        .setProgress(0, 0, false)
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        202209151,
                        manager.intents.urlIntent(path),
                        NotificationSetup.PendingIntentFlags.pendingIntentFlags()
                    )
                    // Auto-cancel and not ongoing, so a tap dismisses it and the user can swipe it
                    // away.
                    notificationBuilder
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setOngoing(false)
                    manager.manager.notify(2355, notificationBuilder.build())
                    // Passing false leaves the completion notification visible after the service
                    // leaves the foreground.
                    stopForeground(false)
                }
                is DownloadsManager.Action.Url -> {
                    val context = manager.context
                    val notification = NotificationCompat.Builder(context, "channel_id_downloads")
                        .setContentTitle(action.url)
                        .setContentText(context.getString(R.string.notifications_download_in_progress))
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                    // Promotes the service to the foreground, showing the URL as the title.
                    startForeground(2355, notification.build())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        if (intent != null && extras != null) {
            // A missing extra_command becomes the empty string, which matches no branch.
            when (extras.get("extra_command") ?: "") {
                "command_add" -> {
                    val downloads = intent.getParcelableArrayListExtra<Parcelable>("extra_download")
                    if (downloads != null) {
                        repository.addDownloads(downloads).launchIn(scope)
                    }
                }
                "command_remove" -> {
                    // A missing extra_id gives -1 and is ignored. Ids of 0 and up are accepted,
                    // and the same check repeats for resume and pause.
                    val id = intent.getLongExtra("extra_id", -1)
                    if (id > -1) {
                        repository.observeProgress(id).launchIn(scope)
                    }
                }
                "command_resume" -> {
                    val id = intent.getLongExtra("extra_id", -1)
                    if (id > -1) {
                        repository.observeCompletion(id).launchIn(scope)
                    }
                }
                "command_pause" -> {
                    val id = intent.getLongExtra("extra_id", -1)
                    if (id > -1) {
                        repository.observeStatus(id).launchIn(scope)
                    }
                }
            }
        }
        // The base Service result is START_STICKY on current target SDKs. The system may then
        // restart the service with a null intent, which the guard above skips.
        return super.onStartCommand(intent, flags, startId)
    }
}

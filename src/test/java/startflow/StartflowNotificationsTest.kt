/*
 * Sends pushes to FcmService the way the platform would and checks the notifications it posts.
 * Push notifications use id 2; the reminder alarm uses id 1. Each test reads the intent saved in
 * the notification's content PendingIntent, which shows what a tap would open.
 */
package startflow

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessagingService
import net.galvivik.helper.lib.notifications.FcmService
import net.galvivik.helper.lib.notifications.RemindAlarmReceiver
import net.galvivik.helper.main.MainActivity
import net.galvivik.helper.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Notifications through the app's intents: a "0" push opens the app by deep link (splash), a "1" push its URL, a reminder alarm opens the player on the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartflowNotificationsTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each read fetches the service from the current application context.
     */
    private val manager get() = app.getSystemService(NotificationManager::class.java)

    @After fun tearDown() { stopKoin() }

    @Test fun pushDeepLinkOpensSplash() {
        val message = Bundle().apply {
            // push_id chooses the kind of push; "screen" must reach the intent that opens.
            putString("push_id", "0"); putString("screen", "files")
            putString("gcm.notification.title", "News"); putString("gcm.notification.body", "New videos")
        }
        val opens = push(message)
        assertEquals(SplashActivity::class.java.name, opens.component?.className)
        assertEquals("files", opens.getStringExtra("screen"))
    }

    @Test fun pushUrlOpensIt() {
        val message = Bundle().apply {
            putString("push_id", "1"); putString("url", "https://example.com/news")
            putString("gcm.notification.title", "News"); putString("gcm.notification.body", "Read more")
        }
        val opens = push(message)
        assertEquals(Intent.ACTION_VIEW, opens.action)
        // The URL must arrive as the VIEW intent's data.
        assertEquals("https://example.com/news", opens.dataString)
    }

    /** Delivers the message to FcmService as the platform does; returns the intent the posted notification opens. */
    private fun push(message: Bundle): Intent {
        // Builds the service with the messaging intent and runs onStartCommand, flags 0 and start
        // id 1, as a delivered message would.
        Robolectric.buildService(FcmService::class.java, Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(message)).create().startCommand(0, 1)
        val posted = shadowOf(manager).getNotification(2)
        assertEquals("News", shadowOf(posted).contentTitle)
        // The shadow's savedIntent is the intent wrapped in the content PendingIntent.
        return shadowOf(posted.contentIntent).savedIntent
    }

    @Test fun reminderAlarmOpensPlayer() {
        // Calls the receiver directly rather than through a scheduled alarm.
        RemindAlarmReceiver().onReceive(app, Intent(app, RemindAlarmReceiver::class.java))
        val opens = shadowOf(shadowOf(manager).getNotification(1).contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        // The intent must ask MainActivity to open the player.
        assertTrue(opens.getBooleanExtra("extra_open_player", false))
    }
}

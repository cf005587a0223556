/*
 * Runs a whole download through DownloadsService against a local HTTP server and checks the
 * notification that is left when it ends. The server answers every path with 50,000 zero bytes.
 * The test sends an add command, then polls both the stored row and the notification manager's
 * shadow until the row is SUCCESS and notification 2355 reads "Download complete". Koin and the
 * server are shut down after each test.
 */
package downloads

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.content.Content
import com.sun.net.httpserver.HttpServer
import fh.AppKoinConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.downloads.service.DownloadsManager
import net.galvivik.helper.lib.downloads.service.DownloadsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import status.DownloadStatus
import java.net.InetSocketAddress

/** A download sent to DownloadsService (command_add) ends with the "complete" notification naming its file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadsNotificationTest {
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port; the
     * server starts as soon as the test instance is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Declares a length of 50,000 and writes exactly that many bytes, so the client gets a
        // complete body before the exchange is closed.
        createContext("/") { it.sendResponseHeaders(200, 50_000); it.responseBody.use { out -> out.write(ByteArray(50_000)) }; it.close() }
        start()
    }

    @After
    fun tearDown() {
        stopKoin()
        // A delay of 0 stops the server at once instead of waiting for open exchanges to finish.
        server.stop(0)
    }

    @Test
    fun serviceDownloadNotifiesCompletion() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        startKoin(AppKoinConfig(app))
        // The handler is bound to "/", so the path in this URL is answered like any other.
        val request = model.DownloadItem("song", "example.com", "mp4", "http://127.0.0.1:${server.address.port}/song.mp4", "", Content.ActionAfter.NONE)
        // The command and the one-item download list travel as a string extra and a
        // parcelable-list extra under these keys.
        val intent = Intent(app, DownloadsService::class.java)
            .putExtra("extra_command", "command_add").putParcelableArrayListExtra("extra_download", arrayListOf(request))
        // Creates the service and delivers the intent once, with start id 1, as a startService
        // call would.
        Robolectric.buildService(DownloadsService::class.java, intent).create().startCommand(0, 1)
        val dao = GlobalContext.get().get<DownloadsManager>().database.downloadDao()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var done = false
        // Polls up to 400 times with 50 ms sleeps, about 20 seconds at most; each pass first runs
        // queued main-looper work so that posted notification updates can land.
        repeat(400) {
            if (!done) {
                ShadowLooper.idleMainLooper()
                // Checks both the stored status and the notification text, since either may change
                // first.
                done = runBlocking { dao.getAll().first() }.firstOrNull()?.status == DownloadStatus.SUCCESS &&
                    notifications.getNotification(2355)?.extras?.getString(NotificationCompat.EXTRA_TEXT) == "Download complete"
                if (!done) Thread.sleep(50)
            }
        }
        // single() also asserts that exactly one row was stored for the one request.
        val row = runBlocking { dao.getAll().first() }.single()
        // On failure the message lists the row and every notification's extras, to show what was
        // posted instead.
        val shown = checkNotNull(notifications.getNotification(2355)) { "$row ${notifications.allNotifications.map { it.extras }}" }.extras
        // The title is the file name only, that is the part of the stored path after its last
        // slash.
        assertEquals(row.filePath.substringAfterLast("/"), shown.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Download complete", shown.getString(NotificationCompat.EXTRA_TEXT))
    }
}

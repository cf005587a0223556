/*
 * Drives the Downloads page end to end. A download is added through DownloadsManager against a
 * local server that streams slowly, the page is hosted in a bare activity, and the test waits for
 * the first row to show progress. It then taps the row's menu and the menu's pause item, polls the
 * database for PAUSED, and checks the row text and that the empty-state view stays hidden. The
 * slow flag keeps the transfer running long enough to pause it.
 */
package downloads

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.content.Content
import app.downloads2.DownloadsMenuFragment
import com.example.savefromNew.R
import com.sun.net.httpserver.HttpServer
import downloads.ui.DownloadsFragment
import fh.AppKoinConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.downloads.service.DownloadsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import status.DownloadStatus
import java.net.InetSocketAddress

/** The Downloads page lists a running download with its progress; its menu pauses it and the row says so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadsPageTest {
    @Volatile private var slow = true
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            ex.sendResponseHeaders(200, 300_000)
            // Sixty chunks of 5,000 bytes make the declared 300,000; with a 300 ms sleep after
            // each, the full body takes about 18 seconds while slow is set. runCatching swallows
            // any write error, so a connection closed by the client ends the handler without
            // throwing before close.
            runCatching { ex.responseBody.use { out -> for (i in 0 until 60) { out.write(ByteArray(5_000)); out.flush(); if (slow) Thread.sleep(300) } } }
            ex.close()
        }
        start()
    }

    @After
    fun tearDown() { stopKoin(); slow = false; server.stop(0) }

    @Test
    fun pageListsRunningDownloadAndPausesFromItsMenu() {
        startKoin(AppKoinConfig(ApplicationProvider.getApplicationContext()))
        val manager = GlobalContext.get().get<DownloadsManager>()
        // single() waits for the add flow to emit exactly one value and complete, so the row
        // exists before the page is shown.
        runBlocking { manager.addDownloads(listOf(model.DownloadItem("clip", "example.com", "mp4", "http://127.0.0.1:${server.address.port}/clip.mp4", "", Content.ActionAfter.NONE))).single() }
        // Registers MediaStoreStandIn under the MediaStore authority, so any query to that
        // authority during the test reaches it.
        Robolectric.setupContentProvider(medialists.MediaStoreStandIn::class.java, android.provider.MediaStore.AUTHORITY)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = DownloadsFragment()
        // commitNow attaches the fragment synchronously, so its view and list can be looked up
        // straight away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_downloads)
        // Polls up to 300 times, 50 ms apart, for a first child whose progress bar is above zero,
        // which needs at least one chunk received and bound. It returns null on timeout, and the
        // !! below turns that into a failure.
        fun row(): View? { repeat(300) { shadowOf(Looper.getMainLooper()).idle(); val v = list.getChildAt(0); if (v != null && v.findViewById<ProgressBar>(R.id.pb_download).progress > 0) return v; Thread.sleep(50) }; return null }
        val view = row()!!
        assertEquals("clip", view.findViewById<TextView>(R.id.tv_title).text.toString())
        view.findViewById<View>(R.id.iv_menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The menu opens as a child fragment of the page; single() fails if none or more than one
        // is present.
        val menu = fragment.childFragmentManager.fragments.filterIsInstance<DownloadsMenuFragment>().single()
        menu.requireView().findViewById<View>(R.id.tv_pause).performClick()
        var status: DownloadStatus? = null
        // Polls up to 300 times until the only stored row reads PAUSED; once it does, later passes
        // do nothing.
        repeat(300) { if (status != DownloadStatus.PAUSED) { shadowOf(Looper.getMainLooper()).idle(); status = runBlocking { manager.database.downloadDao().getAll().first() }.single().status; Thread.sleep(50) } }
        assertEquals(DownloadStatus.PAUSED, status)
        // About two more seconds of idle passes give the list time to rebind the row with its
        // paused state.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals("Paused", list.getChildAt(0).findViewById<TextView>(R.id.tv_description).text.toString())
        // The empty-state view must stay hidden while the paused row is still listed.
        assertTrue(fragment.requireView().findViewById<View>(R.id.cl_empty_data).visibility != View.VISIBLE)
    }
}

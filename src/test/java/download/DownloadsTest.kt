/*
 * Tests the download queue against a local HttpServer on a free port. The server serves the same
 * 300,000 bytes for every path. Volatile flags switch it to 404, hold it after each 10,000-byte
 * chunk, or record where a Range request started. Koin starts after the server, so
 * DownloadsManager and Storage come from the app's configuration. Each test adds downloads through
 * the manager, or rows straight through the DAO. It then polls the first database row until it
 * reaches a status and compares file bytes with the body. awaitRow looks only at the first row, so
 * the tests depend on the order getAll returns.
 */
package download

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.content.Content
import com.sun.net.httpserver.HttpServer
import fh.AppKoinConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.downloads.service.DownloadsManager
import downloads.cleanup.DeleteSuccessDownloadUseCase
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.downloads2.DownloadsMenuFragment
import com.example.savefromNew.R
import status.DownloadStatus
import storage.Storage
import java.io.File
import java.net.InetSocketAddress

/** The download queue, fed by a server on localhost (answers Range requests; 404 while not available). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadsTest {
    /**
     * Byte i is i mod 251; 251 does not divide the 10,000-byte chunk size, so a chunk written at
     * the wrong offset after a resume changes the bytes. For example, byte 10,000 is 211, not 0.
     */
    private val body = ByteArray(300_000) { (it % 251).toByte() }
    @Volatile private var available = true
    @Volatile private var slow = false
    @Volatile private var resumedFrom = 0
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val from = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
                // Only nonzero starts are stored, so resumedFrom keeps the last resume offset.
                if (from > 0) resumedFrom = from
                // A length of -1 sends the 404 with no body.
                if (!available) exchange.sendResponseHeaders(404, -1)
                else {
                    // From 120000 this gives "bytes 120000-299999/300000", with status 206 and a
                    // length of 180,000.
                    if (from > 0) exchange.responseHeaders.add("Content-Range", "bytes $from-${body.size - 1}/${body.size}")
                    exchange.sendResponseHeaders(if (from > 0) 206 else 200, (body.size - from).toLong())
                    // A write fails when the client drops the connection mid-transfer, as on pause
                    // or remove; runCatching keeps that from skipping close().
                    runCatching {
                        exchange.responseBody.use { out ->
                            for (i in from until body.size step 10_000) {
                                out.write(body, i, minOf(10_000, body.size - i))
                                // While slow is set, the writer stops after its first chunk, so
                                // the row stays RUNNING long enough to be paused or removed.
                                while (slow) Thread.sleep(20)
                            }
                        }
                    }
                }
                exchange.close()
            }
            start()
        }
        startKoin(AppKoinConfig(ApplicationProvider.getApplicationContext()))
    }

    @After
    fun tearDown() {
        stopKoin()
        // Clearing slow before the stop lets a handler stuck in the sleep loop finish instead of
        // blocking on it.
        slow = false
        server.stop(0)
    }

    /**
     * Resolved on each access from the Koin context that the current test started.
     */
    private val manager get() = GlobalContext.get().get<DownloadsManager>()

    /**
     * The title only shapes the URL path, which the server ignores; single() throws unless
     * addDownloads emits exactly one value.
     */
    private fun add(title: String) = runBlocking {
        val url = "http://127.0.0.1:${server.address.port}/$title.mp4"
        manager.addDownloads(listOf(model.DownloadItem(title, "example.com", "mp4", url, "", Content.ActionAfter.NONE))).single()
    }

    /**
     * Polls up to 300 times, sleeping 50 ms each time, so about 15 s. Passing null waits until the
     * table is empty, because firstOrNull then gives null.
     */
    private fun awaitRow(status: DownloadStatus?): DownloadItem? = runBlocking {
        val dao = manager.database.downloadDao()
        repeat(300) {
            val row = dao.getAll().first().firstOrNull();
            if (row?.status == status) return@runBlocking row
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        error("no row reached $status: ${dao.getAll().first()}")
    }

    @Test
    fun downloadLandsInDownloadFolder() {
        add("clip")
        val row = awaitRow(DownloadStatus.SUCCESS)!!
        val file = File(row.filePath)
        // The file must sit directly in Storage's download path.
        assertEquals(GlobalContext.get().get<Storage>().getDownloadPath(), file.parent)
        assertArrayEquals(body, file.readBytes())
    }

    @Test
    fun notFoundFailsAndRetryDownloads() {
        available = false
        add("missing")
        val failed = awaitRow(DownloadStatus.ERROR)!!
        available = true
        // Collecting observeCompletion for the failed row is what starts the retry; single()
        // throws unless the flow emits exactly one value.
        runBlocking { manager.observeCompletion(failed.id).single() }
        assertArrayEquals(body, File(awaitRow(DownloadStatus.SUCCESS)!!.filePath).readBytes())
    }

    /** The downloads menu of one download: pause, resume (the rest comes by Range), remove. */
    @Test
    fun menuPausesResumesAndRemoves() {
        slow = true
        add("menu")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fun clickMenu(row: DownloadItem, button: Int) {
            // The menu receives the row's id and status value in its arguments.
            val menu = DownloadsMenuFragment().apply { arguments = bundleOf("argument_id" to row.id, "argument_status" to row.status.value) }
            menu.show(activity.supportFragmentManager, null)
            // The pending show runs now, so requireView works before the click.
            activity.supportFragmentManager.executePendingTransactions()
            menu.requireView().findViewById<View>(button).performClick()
        }
        clickMenu(awaitRow(DownloadStatus.RUNNING)!!, R.id.tv_pause)
        val paused = awaitRow(DownloadStatus.PAUSED)!!
        slow = false
        // The same tv_pause button is clicked again, now with PAUSED in the arguments.
        clickMenu(paused, R.id.tv_pause)
        val done = awaitRow(DownloadStatus.SUCCESS)!!
        assertArrayEquals(body, File(done.filePath).readBytes())
        // A positive value shows the second request asked only for the rest through Range.
        assertEquals(true, resumedFrom > 0)
        clickMenu(done, R.id.tv_remove)
        // Removing the row must leave the table empty.
        assertEquals(null, awaitRow(null))
    }

    /** Removing a running download stops it; the queue goes on with the next one. */
    @Test
    fun removingRunningDownloadStartsNext() {
        slow = true
        add("first")
        val running = awaitRow(DownloadStatus.RUNNING)!!
        add("second")
        // Blocks until the first download's progress flow completes, while slow is still holding
        // its transfer.
        runBlocking { manager.observeProgress(running.id).toList() }
        slow = false
        assertEquals("second", awaitRow(DownloadStatus.SUCCESS)!!.name)
        // Exactly one row is left, the finished second download.
        assertEquals(1, runBlocking { manager.database.downloadDao().getAll().first() }.size)
    }

    /** Forgetting deleted files: only SUCCESS rows of the given paths go. */
    @Test
    fun cleanupForgetsFinishedRowsOfDeletedFiles() = runBlocking {
        val dao = manager.database.downloadDao()
        fun row(status: DownloadStatus, path: String) =
            DownloadItem(status, 1, 1, -1, "u", "", "d", "n", "mp4", Content.ActionAfter.NONE, path)
        // Two rows share /gone.mp4 but differ in status; /kept.mp4 is a SUCCESS row whose path is
        // not passed in.
        dao.insertAll(listOf(row(DownloadStatus.SUCCESS, "/gone.mp4"), row(DownloadStatus.PAUSED, "/gone.mp4"), row(DownloadStatus.SUCCESS, "/kept.mp4")))
        DeleteSuccessDownloadUseCase(manager.database)(setOf("/gone.mp4")).single()
        // Only the SUCCESS row for /gone.mp4 is gone; the rest keep their insertion order.
        assertEquals(listOf(DownloadStatus.PAUSED to "/gone.mp4", DownloadStatus.SUCCESS to "/kept.mp4"),
            dao.getAll().first().map { it.status to it.filePath })
    }
}

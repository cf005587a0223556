package download

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.content.Content
import com.sun.net.httpserver.HttpServer
import fh.AppKoinConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.downloads.service.DownloadsManager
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
import org.robolectric.annotation.Config
import status.DownloadStatus
import storage.Storage
import java.io.File
import java.net.InetSocketAddress

/** The download queue: a download added through the manager is fetched from a local server into the download folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadsQueueTest {
    private val body = ByteArray(300_000) { (it % 251).toByte() }
    private var available = true
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                if (!available) exchange.sendResponseHeaders(404, -1)
                else {
                    exchange.sendResponseHeaders(200, body.size.toLong())
                    exchange.responseBody.use { it.write(body) }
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
        server.stop(0)
    }

    private val manager get() = GlobalContext.get().get<DownloadsManager>()

    private fun add(title: String) = runBlocking {
        val url = "http://127.0.0.1:${server.address.port}/$title.mp4"
        manager.addDownloads(listOf(model.DownloadItem(title, "example.com", "mp4", url, "", Content.ActionAfter.NONE))).single()
    }

    private fun awaitRow(status: DownloadStatus): DownloadItem = runBlocking {
        val dao = manager.database.downloadDao()
        repeat(300) {
            dao.getAll().first().firstOrNull()?.takeIf { it.status == status }?.let { return@runBlocking it }
            Thread.sleep(50)
        }
        error("no row reached $status: ${dao.getAll().first()}")
    }

    @Test
    fun downloadLandsInDownloadFolder() {
        add("clip")
        val row = awaitRow(DownloadStatus.SUCCESS)
        val file = File(row.filePath)
        assertEquals(GlobalContext.get().get<Storage>().getDownloadPath(), file.parent)
        assertArrayEquals(body, file.readBytes())
    }

    @Test
    fun notFoundFailsAndRetryDownloads() {
        available = false
        add("missing")
        val failed = awaitRow(DownloadStatus.ERROR)
        available = true
        runBlocking { manager.observeCompletion(failed.id).single() }
        assertArrayEquals(body, File(awaitRow(DownloadStatus.SUCCESS).filePath).readBytes())
    }
}

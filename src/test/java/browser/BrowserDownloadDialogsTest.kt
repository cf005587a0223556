/*
 * Robolectric tests that host HomeFragment in a bare activity, load a page from a local HTTP
 * server, push the lookup result into the hidden WebView's JavaScript bridge, then press the
 * download button and pick rows in the dialog that opens. The queued downloads are read back from
 * the service intent the dialog starts. Koin is started by hand because the test application is
 * the plain Application, and the servers are started before each test and stopped after it.
 */
package browser

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.home.HomeFragment
import app.info.LocalWebViewClient
import app.quality.QualityDialog
import chooser.ChooserDialog
import com.example.savefromNew.R
import com.sun.net.httpserver.HttpServer
import fh.AppKoinConfig
import lookup.LookupServer
import model.DownloadItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import web.bridge.JsBridge
import java.net.URL

/** From the Browser tab: the page's media found, the download button, then the quality or chooser dialog queues downloads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserDownloadDialogsTest {
    private lateinit var pages: HttpServer
    /**
     * A new server object per test instance, started in setUp and stopped in tearDown.
     */
    private val lookup = LookupServer(8092)
    private lateinit var home: HomeFragment

    @Before fun setUp() {
        pages = clipPageServer()
        lookup.start()
        startKoin(AppKoinConfig(ApplicationProvider.getApplicationContext()))
    }

    /**
     * LocalWebViewClient comes from Koin, so it is released before stopKoin; stop(0) closes the
     * page server without waiting.
     */
    @After fun tearDown() {
        GlobalContext.get().get<LocalWebViewClient>().release() // the local page server of this test's Koin
        stopKoin()
        lookup.stop()
        pages.stop(0)
    }

    /** Opens the test [page] from the home page and hands the page's lookup result to the JS bridge. */
    private fun findMedia(page: String = "clip.html"): BrowserFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Added under browser_tag, the same tag later used for the inner BrowserFragment in the
        // home fragment's own manager.
        home = HomeFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it, "browser_tag").commitNow() }
        val pageUrl = "http://127.0.0.1:${pages.address.port}/$page"
        val url = home.requireView().findViewById<EditText>(R.id.et_url)
        url.setText(pageUrl)
        url.onEditorAction(EditorInfo.IME_ACTION_GO)
        // Running the looper commits the transaction that adds the BrowserFragment.
        shadowOf(Looper.getMainLooper()).idle()
        val browser = home.childFragmentManager.findFragmentByTag("browser_tag") as BrowserFragment
        // Blocks until localhost:8080 answers at its root address.
        waitFor { runCatching { URL("http://localhost:8080/").readText() }.getOrNull() }
        browser.handleLoadedPage(pageUrl, "") // the WebView finished the page
        // The hidden WebView shows the local page, whose frame script hands the lookup's JSON to the bridge.
        val reply = waitFor {
            // Null until the page text holds the show( call, so an early read without the result
            // keeps waiting.
            runCatching { URL("http://localhost:8080/android_asset/savefrom_response.html").readText() }.getOrNull()?.takeIf { it.contains("show(") }
        }
        val bridge = shadowOf(browser.binding.wvDownloading).getJavascriptInterface("android") as JsBridge
        // Sent again until the presenter, which listens only once its lookup is under way, takes it.
        var tries = 0
        waitFor {
            // Sends on the first poll and every eighth after it; the argument is the text between
            // show( and the last );, so show({...}); yields {...}.
            if (tries++ % 8 == 0) bridge.getInfo(reply.substringAfter("show(").substringBeforeLast(");"))
            // Null until the download button is enabled, which ends the wait.
            browser.binding.fab.isEnabled.takeIf { it }
        }
        browser.binding.fab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return browser
    }

    private fun queued(): List<DownloadItem> {
        // nextStartedService removes the intent from the queue, so each call sees a newer start.
        val intent: Intent = waitFor { shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedService }
        assertEquals("command_add", intent.getStringExtra("extra_command"))
        // The queued items travel as a parcelable list under extra_download.
        return intent.getParcelableArrayListExtra("extra_download")!!
    }

    @Test fun pickedQualityIsQueued() {
        findMedia()
        val dialog = home.childFragmentManager.fragments.filterIsInstance<QualityDialog>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_quality)
        // Unspecified size specs, then a 1000 by 1000 layout, so the rows exist as children.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(1).performClick() // 360
        dialog.requireView().findViewById<android.view.View>(R.id.btn_download).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
            ?.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.performClick() // the cellular-data warning, if shown
        val item = queued().single()
        assertEquals("http://127.0.0.1:${pages.address.port}/media/clip_360.mp4", item.firstUrl)
    }

    /** A page with three media: the chooser lists one row each; two stay ticked and are queued. */
    @Test fun severalMediaAreChosenAndQueued() {
        // The pets page is added to the running page server; its length header counts the bytes
        // written, not characters.
        pages.createContext("/pets.html") { exchange ->
            val page = """<html><head><title>Pets</title></head><body><video src="media/cat.mp4"></video>
                <video src="media/dog.webm"></video><audio src="media/song.mp3"></audio></body></html>""".toByteArray()
            exchange.sendResponseHeaders(200, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
        }
        findMedia("pets.html")
        val dialog = home.childFragmentManager.fragments.filterIsInstance<ChooserDialog>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_items)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // One row per media element on the page.
        assertEquals(3, list.childCount)
        assertEquals("cat", list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString()) // a row names its media
        list.getChildAt(1).performClick() // dog.webm unticked
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<android.view.View>(R.id.btn_download).performClick()
        val base = "http://127.0.0.1:${pages.address.port}/media/"
        // Queued in page order, with the unticked video left out.
        assertEquals(listOf("cat" to base + "cat.mp4", "song" to base + "song.mp3"), queued().map { it.title to it.firstUrl })
    }
}

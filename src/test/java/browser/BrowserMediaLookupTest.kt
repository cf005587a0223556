/*
 * Drives BrowserPresenter through a whole media lookup on this machine. A page server on a free
 * port serves one video in two qualities, LookupServer listens on port 8092, and Koin starts with
 * the app's configuration, so the presenter under test comes from the global context. The test
 * attaches a BrowserView that records button states, hands the presenter the page address, reads
 * the reply page from localhost:8080, and pushes the text inside its show( call into the
 * presenter's messages. It then waits for the button to be enabled and checks the parsed Content.
 */
package browser

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.content.Content
import com.sun.net.httpserver.HttpServer
import app.info.LocalWebViewClient
import fh.AppKoinConfig
import lookup.LookupServer
import net.galvivik.helper.browser.browser.BrowserPresenter
import net.galvivik.helper.browser.home.DownloadButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/** Finding a page's media: form post to the lookup stand-in, the local page server, the JS bridge, the parser. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserMediaLookupTest {
    /**
     * Created anew in setUp by clipPageServer on a port the system picks, so its address is only
     * known at run time.
     */
    private lateinit var pages: HttpServer
    /**
     * Built with the instance on the fixed port 8092; JUnit makes a new instance per test, and
     * each one is started in setUp and stopped in tearDown.
     */
    private val lookup = LookupServer(8092)

    @Before
    fun setUp() {
        pages = clipPageServer()
        lookup.start()
        startKoin(AppKoinConfig(ApplicationProvider.getApplicationContext()))
    }

    @After
    fun tearDown() {
        // This has to come before stopKoin, because the client is resolved from the global Koin
        // context.
        GlobalContext.get().get<LocalWebViewClient>().release() // the local page server the browser page started
        stopKoin()
        lookup.stop()
        pages.stop(0)
    }

    @Test
    fun theDownloadButtonLightsUpWithThePageMedia() {
        // Every state the presenter sends is appended in order; the test waits only on the last
        // one.
        val states = mutableListOf<DownloadButton.State>()
        val presenter = GlobalContext.get().get<BrowserPresenter>()
        presenter.attachView(object : BrowserView {
            override fun setDownloadButtonState(state: DownloadButton.State) { states += state }
            override fun showLinks(links: List<Content>) {}
            override fun showMessage(text: String) {}
            override fun showError(text: String) {}
            override fun clearLinks() {}
            override fun showLoading() {}
            override fun showLoadingFinished() {}
            override fun showEmptyState() {}
        })
        val pageUrl = "http://127.0.0.1:${pages.address.port}/clip.html"
        // Until something listens on localhost:8080, readText throws; runCatching turns that into
        // null, so waitFor keeps polling instead of failing.
        waitFor { runCatching { URL("http://localhost:8080/").readText() }.getOrNull() }

        presenter.handleUrl(pageUrl)
        // The hidden WebView loads the local page; its frame's script hands the JSON to the bridge.
        val reply = waitFor {
            // The reply counts only once it holds a show( call and the presenter's events flow has
            // at least one subscriber, so the pushed message has a collector.
            runCatching { URL("http://localhost:8080/android_asset/savefrom_response.html").readText() }.getOrNull()
                ?.takeIf { it.contains("show(") && presenter.events.subscriptionCount.value > 0 }
        }
        // Keeps the text between the first "show(" and the last ");": a reply of show({...});
        // yields {...}.
        presenter.messages.push(reply.substringAfter("show(").substringBeforeLast(");"))

        waitFor { states.lastOrNull()?.takeIf { it == DownloadButton.State.ENABLE } }
        val content = presenter.items.single()
        assertEquals("Clip", content.title)
        // The page lists 360 before 720, yet 720 is expected first.
        assertEquals(listOf("720", "360"), content.variants.take(2).map { it.quality })
        // The relative src media/clip_720.mp4 comes back resolved against the page's own host and
        // port.
        assertEquals("http://127.0.0.1:${pages.address.port}/media/clip_720.mp4", content.variants.first().firstUrl)
    }
}

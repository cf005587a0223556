package browser

import android.app.Application
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.home.HomeFragment
import com.example.savefromNew.R
import com.google.firebase.firestore.FirebaseFirestore
import app.info.LocalWebViewClient
import fh.AppKoinConfig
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
import java.time.Duration

/** Video collections on the home page: videos seen on a YouTube page (personal) and the popular list (Firestore). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserVideoCollectionsTest {
    @After fun tearDown() {
        GlobalContext.get().get<LocalWebViewClient>().release() // the local page server the browser page started
        stopKoin()
    }

    /**
     * Runs eight rounds of 100 ms of real sleep plus one second of looper time: about 0.8 s of
     * wall clock and 8 s of simulated main-thread time, which lets work on other threads and
     * delayed main-thread posts run.
     */
    private fun settle() = repeat(8) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /**
     * Uses replace, not add, so the second call swaps out the first home fragment; commitNow and
     * then settle give its lists time to fill before any assertion reads them.
     */
    private fun AppCompatActivity.home() = HomeFragment().also {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, it, "browser_tag").commitNow()
        settle()
    }

    private fun HomeFragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)

    /** One entry of the page markup (the script's value is this as a JavaScript string). */
    private val page = """x22videoWithContextRenderer\x22:\x7b\x22headline\x22:\x7b\x22runs\x22:\x5b\x7b\x22text\x22:\x22Clip title\x22\x7d\x5d,\x22accessibility\x22:\x7b\x22accessibilityData\x22:\x7b\x22label\x22:\x22Clip title by Chan 1,234 views\x22\x7d\x7d\x7d,\x22thumbnail\x22:\x7b\x22url\x22:\x22https:\/\/i.ytimg.com\/vi\/abc123\/hq.jpg\x22\x7d,\x22shortBylineText\x22:\x7b\x22runs\x22:\x5b\x7b\x22text\x22:\x22Chan\x22,\x22navigationEndpoint\x22:\x7b\x7d\x7d\x7d\x7d\x5d\x7d,\x22lengthText\x22:\x7b\x22runs\x22:\x5b\x7b\x22text\x22:\x222:01\x22\x7d\x5d,\x22accessibility\x22:\x7b\x22accessibilityData\x22:\x7b\x7d\x7d,\x22channelThumbnail\x22:\x22https:\/\/yt3.ggpht.com\/ytc\/icon1\x22\x7d\x22videoWithContextRenderer\x22"""

    @Test fun videosSeenOnAYoutubePageAndPopularOnesAreListedAndOpen() {
        startKoin(AppKoinConfig(ApplicationProvider.getApplicationContext<Application>()))
        keepRequestsLocal()
        // The write's Task is not awaited; the settle inside home() is what gives the write and
        // the popular list's read time to complete.
        FirebaseFirestore.getInstance().collection("yt_videos").document("pop1").set(mapOf(
            "title" to "Popular clip", "channelName" to "Pop", "duration" to "1:00", "viewCount" to 9,
            "channelIconUrl" to "", "backgroundImageUrl" to ""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var home = activity.home()
        assertEquals(1, home.list(R.id.rv_popular_collection).adapter!!.itemCount)

        val url = home.requireView().findViewById<EditText>(R.id.et_url)
        url.setText("https://m.youtube.com/watch?v=abc123")
        url.onEditorAction(EditorInfo.IME_ACTION_GO)
        shadowOf(Looper.getMainLooper()).idle()
        // This "browser_tag" lookup goes through home's child manager, so it finds the browser
        // page and not home itself, which uses the same tag in the activity's manager.
        val web = home.childFragmentManager.findFragmentByTag("browser_tag")!!.requireView().findViewById<WebView>(R.id.wv_content)
        // Ending the page load is expected to make the page run a script; its result callback is
        // captured by the shadow and answered on the next line.
        shadowOf(web).webViewClient.onPageFinished(web, "https://m.youtube.com/watch?v=abc123")
        // Doubling every backslash and wrapping the text in double quotes turns page into a quoted
        // JavaScript string literal, the form in which evaluateJavascript hands back string
        // results, so the reading code has to unquote it to get page back.
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("\"" + page.replace("\\", "\\\\") + "\"")
        settle()

        // A new home fragment is built so the personal list is read again after the page visit.
        home = activity.home()
        val personal = home.list(R.id.rv_personal_collection)
        // Without measure and layout the RecyclerView creates no child views, and getChildAt(0)
        // would return null.
        personal.measure(0, 0); personal.layout(0, 0, 1000, 1000)
        assertEquals(1, personal.adapter!!.itemCount)
        val row = personal.getChildAt(0)
        // The row's tv_title holds the channel name, "Chan", and not the clip title.
        assertEquals("Chan", row.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        row.performClick()
        settle()
        val opened = home.childFragmentManager.findFragmentByTag("browser_tag")!!.requireView().findViewById<WebView>(R.id.wv_content)
        assertEquals("https://www.youtube.com/watch?v=abc123", shadowOf(opened).lastLoadedUrl)
    }
}

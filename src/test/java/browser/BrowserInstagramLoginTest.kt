package browser

import android.app.Application
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.browser.LoginFragment
import app.content.Content
import app.home.HomeFragment
import app.info.LocalWebViewClient
import app.quality.QualityDialog
import com.example.savefromNew.R
import fi.iki.elonen.NanoHTTPD
import fh.AppKoinConfig
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** An Instagram link from the Browser tab: the login page first, then, with the session cookie, the post is read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserInstagramLoginTest {
    /** This machine's Instagram: the login form sets the session cookie; a post is answered only to that cookie. */
    private val site = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response = if (session.uri == "/accounts/login/") {
            session.parseBody(HashMap())
            newFixedLengthResponse("").apply {
                if (session.parms["username"] == "me" && session.parms["password"] == "pw") addHeader("Set-Cookie", "ds_user_id=42; Path=/")
            }
        } else if ("ds_user_id=42" in session.headers["cookie"].orEmpty()) newFixedLengthResponse(Response.Status.OK, "application/json",
            """{"data":{"shortcode_media":{"__typename":"GraphVideo","is_video":true,"display_url":"","video_url":"http://127.0.0.1/post.mp4",
            "edge_media_to_caption":{"edges":[{"node":{"text":"My post"}}]}}}}""")
        else newFixedLengthResponse(Response.Status.FORBIDDEN, "text/plain", "")
    }.apply { start() }

    @After fun tearDown() {
        GlobalContext.get().get<LocalWebViewClient>().release() // the local page server the browser page started
        stopKoin()
        site.stop()
    }

    @Test fun loginPageOpensThenThePostIsReadWithTheSessionCookie() {
        startKoin(AppKoinConfig(ApplicationProvider.getApplicationContext<Application>()))
        // The host's part: requests to instagram.com reach this machine's site.
        loadKoinModules(module { single { OkHttpClient.Builder().addInterceptor { chain -> chain.request().let { r ->
            chain.proceed(if (!r.url.host.endsWith("instagram.com")) r
            else r.newBuilder().url(r.url.newBuilder().scheme("http").host("127.0.0.1").port(site.listeningPort).build()).build())
        } }.build() } })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = HomeFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it, "browser_tag").commitNow() }
        val post = "https://www.instagram.com/p/Ab_1/"
        home.requireView().findViewById<EditText>(R.id.et_url).apply { setText(post); onEditorAction(EditorInfo.IME_ACTION_GO) }
        shadowOf(Looper.getMainLooper()).idle()
        val login = home.childFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        val loginPage = shadowOf(login.binding.wvContent)
        assertEquals("https://instagram.com/accounts/login", loginPage.lastLoadedUrl)

        // The user signs in on the page; the WebView keeps the cookie the site sets and shows the site.
        val signIn = URL("http://127.0.0.1:${site.listeningPort}/accounts/login/").openConnection() as HttpURLConnection
        signIn.doOutput = true
        signIn.outputStream.use { it.write("username=me&password=pw".toByteArray()) }
        CookieManager.getInstance().setCookie("https://www.instagram.com/", signIn.getHeaderField("Set-Cookie"))
        loginPage.webViewClient.onPageFinished(login.binding.wvContent, "https://www.instagram.com/")
        shadowOf(Looper.getMainLooper()).idle()

        val browser = home.childFragmentManager.findFragmentByTag("browser_tag") as BrowserFragment
        assertTrue(home.childFragmentManager.fragments.none { it is LoginFragment }) // the login page closed
        assertEquals(post, shadowOf(browser.binding.wvContent).lastLoadedUrl)
        browser.handleLoadedPage(post, CookieManager.getInstance().getCookie(post)) // the page finished, as BrowserWebViewClient hands it on
        waitFor { browser.binding.fab.isEnabled.takeIf { it } }
        browser.binding.fab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val content = home.childFragmentManager.fragments.filterIsInstance<QualityDialog>().single()
            .requireArguments().getParcelable<Content>("argument_download_content")!!
        assertEquals("My-post" to "http://127.0.0.1/post.mp4", content.title to content.variants.single().firstUrl)
    }
}

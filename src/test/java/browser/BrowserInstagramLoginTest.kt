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
import lookup.LookupServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** An Instagram link from the Browser tab: the login page first, then, with the session cookie, the post is read from the lookup stand-in's folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserInstagramLoginTest {
    /** This machine's Instagram login: the form sets the session cookie. */
    private val site = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response {
            session.parseBody(HashMap())
            return newFixedLengthResponse("").apply {
                if (session.parms["username"] == "me" && session.parms["password"] == "pw") addHeader("Set-Cookie", "ds_user_id=42; Path=/")
            }
        }
    }.apply { start() }

    @get:Rule val folder = TemporaryFolder()
    private lateinit var lookup: LookupServer

    @After fun tearDown() {
        GlobalContext.get().get<LocalWebViewClient>().release() // the local page server the browser page started
        stopKoin()
        site.stop()
        lookup.stop()
    }

    @Test fun loginPageOpensThenThePostIsReadWithTheSessionCookie() {
        // The post Ab_1 in the lookup stand-in's folder: one video and its caption.
        folder.newFolder("Ab_1").also { File(it, "post.mp4").writeBytes(ByteArray(64)); File(it, "title.txt").writeText("My post") }
        lookup = LookupServer(8092, folder.root).apply { start() }
        startKoin(AppKoinConfig(ApplicationProvider.getApplicationContext<Application>()))
        keepRequestsLocal()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = HomeFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it, "browser_tag").commitNow() }
        val post = "https://www.instagram.com/p/Ab_1/"
        home.requireView().findViewById<EditText>(R.id.et_url).apply { setText(post); onEditorAction(EditorInfo.IME_ACTION_GO) }
        shadowOf(Looper.getMainLooper()).idle()
        val login = home.childFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        val loginPage = shadowOf(login.binding.wvContent)
        assertEquals("https://instagram.com/accounts/login", loginPage.lastLoadedUrl)
        loginPage.webViewClient.onPageFinished(login.binding.wvContent, "https://instagram.com/accounts/login")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(login.isAdded) // the login page loaded with no cookie yet: it stays until the user signs in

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
        assertEquals("My-post" to "http://127.0.0.1:8092/media/Ab_1/post.mp4", content.title to content.variants.single().firstUrl)
    }
}

package browser

import android.app.Application
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.example.savefromNew.R
import fh.AppKoinConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The in-app browser page: it opens the address it is given, and an address typed in its field. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserPageTest {
    @Before
    fun setUp() {
        startKoin(AppKoinConfig(ApplicationProvider.getApplicationContext()))
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun opensTheGivenAddressAndATypedOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val browser = BrowserFragment().apply { arguments = bundleOf("argument_url" to "http://127.0.0.1:8123/first.html") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, browser).commitNow()
        val webView = browser.requireView().findViewById<WebView>(R.id.wv_content)
        assertEquals("http://127.0.0.1:8123/first.html", shadowOf(webView).lastLoadedUrl)

        val field = browser.requireView().findViewById<EditText>(R.id.et_url)
        field.setText("http://127.0.0.1:8123/second.html")
        field.onEditorAction(EditorInfo.IME_ACTION_GO)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("http://127.0.0.1:8123/second.html", shadowOf(webView).lastLoadedUrl)
    }
}

package browser

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.home.HomeFragment
import com.example.savefromNew.R
import fh.AppKoinConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The Browser tab's home page (MainActivity's browser_tag root) on the app's Koin wiring. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserHomeTest {
    @After fun tearDown() { stopKoin() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openHome(): HomeFragment {
        startKoin(AppKoinConfig(ApplicationProvider.getApplicationContext<Application>()))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return HomeFragment().also {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it, "browser_tag").commitNow()
            idle()
        }
    }

    private fun HomeFragment.loadedUrl(): String? {
        val page = childFragmentManager.findFragmentByTag("browser_tag") as BrowserFragment
        return shadowOf(page.requireView().findViewById<WebView>(R.id.wv_content)).lastLoadedUrl
    }

    @Test fun enteredAddressOpensTheBrowserPageAndPastedLinkToo() {
        val home = openHome()
        val url = home.requireView().findViewById<EditText>(R.id.et_url)
        url.setText("127.0.0.1:8093/page.html")
        url.onEditorAction(EditorInfo.IME_ACTION_GO)
        idle()
        assertEquals("http://127.0.0.1:8093/page.html", home.loadedUrl())
        assertEquals("", url.text.toString())

        home.childFragmentManager.popBackStackImmediate()
        val clipboard = home.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", "not a link"))
        home.requireView().findViewById<android.view.View>(R.id.tv_paste_link).performClick()
        idle()
        assertEquals(home.getString(R.string.home_invalid_link), ShadowToast.getTextOfLatestToast())
        clipboard.setPrimaryClip(ClipData.newPlainText("", " https://example.com/clip "))
        home.requireView().findViewById<android.view.View>(R.id.tv_paste_link).performClick()
        idle()
        assertEquals("https://example.com/clip", home.loadedUrl())
        assertTrue(home.interceptsBackPress())
    }
}

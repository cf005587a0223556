package browser

import android.app.Application
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.home.HomeFragment
import app.info.LocalWebViewClient
import com.example.savefromNew.R
import fh.AppKoinConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Browsing in the Browser tab's page: the address loads and is shown, back goes back in the page, then to the home page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserPageTest {
    @After fun tearDown() {
        GlobalContext.get().get<LocalWebViewClient>().release() // the local page server the browser page started
        stopKoin()
    }

    @Test fun pageLoadsShowsItsAddressAndGoesBack() {
        startKoin(AppKoinConfig(ApplicationProvider.getApplicationContext<Application>()))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = HomeFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it, "browser_tag").commitNow() }
        val field = home.requireView().findViewById<EditText>(R.id.et_url)
        field.setText("example.com/a")
        field.onEditorAction(EditorInfo.IME_ACTION_GO)
        shadowOf(Looper.getMainLooper()).idle()
        val page = home.childFragmentManager.findFragmentByTag("browser_tag") as BrowserFragment
        val web = shadowOf(page.binding.wvContent)
        assertEquals("http://example.com/a", web.lastLoadedUrl)
        web.webChromeClient.onProgressChanged(page.binding.wvContent, 100)
        assertEquals("http://example.com/a", page.binding.etUrl.text.toString())

        web.setCanGoBack(true)
        page.binding.ivBack.performClick()
        assertEquals(1, web.goBackInvocations)
        web.setCanGoBack(false)
        assertTrue(home.interceptsBackPress())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(page.isAdded)
    }
}

package browser

import android.app.Application
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import android.view.View
import app.home.HomeFragment
import app.ribbon.YtRibbonNoticeDialog
import app.zenrobex.YtZenroBexDialog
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

    private lateinit var home: HomeFragment

    /** The home page of the Browser tab; the typed [address] opens in its page. */
    private fun openPage(address: String): BrowserFragment {
        startKoin(AppKoinConfig(ApplicationProvider.getApplicationContext<Application>()))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        home = HomeFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it, "browser_tag").commitNow() }
        val field = home.requireView().findViewById<EditText>(R.id.et_url)
        field.setText(address)
        field.onEditorAction(EditorInfo.IME_ACTION_GO)
        shadowOf(Looper.getMainLooper()).idle()
        return home.childFragmentManager.findFragmentByTag("browser_tag") as BrowserFragment
    }

    @Test fun pageLoadsShowsItsAddressAndGoesBack() {
        val page = openPage("example.com/a")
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

    /**
     * The YouTube notices: BrowserPresenter.handleUrl sends these two commands for YouTube pages only in the
     * "gp" flavor (`"gp" in "sf_web"` is false in this build, so no page opens them); they show and close as written.
     */
    @Test fun youtubeNoticesShowAndClose() {
        val page = openPage("example.com/a")
        page.showEmptyState()
        shadowOf(Looper.getMainLooper()).idle()
        val sites = page.childFragmentManager.fragments.filterIsInstance<YtZenroBexDialog>().single()
        sites.requireView().findViewById<View>(R.id.iv_vimeo).performClick() // opens the site in the page
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://vimeo.com", shadowOf(page.binding.wvContent).lastLoadedUrl)
        assertFalse(sites.isAdded)

        page.clearLinks()
        shadowOf(Looper.getMainLooper()).idle()
        val ribbon = page.childFragmentManager.fragments.filterIsInstance<YtRibbonNoticeDialog>().single()
        ribbon.requireView().performClick() // a tap anywhere closes it
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ribbon.isAdded)
    }
}

package browser

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.Manifest
import android.content.Intent
import net.galvivik.helper.main.MainActivity
import androidx.test.core.app.ApplicationProvider
import app.home.HomeFragment
import com.example.savefromNew.R
import app.info.LocalWebViewClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** The Browser tab's home page, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class BrowserHomeTest {
    @After fun tearDown() {
        GlobalContext.get().get<LocalWebViewClient>().release() // the local page server the browser page started
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private lateinit var activity: MainActivity

    /** Starts the app (App, then MainActivity, as the launcher does; [intent] as another app sends it) and taps the Browser tab. */
    private fun openHome(intent: Intent? = null): HomeFragment {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ShadowEnvironment.addExternalDir("sdcard")
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        repeat(200) { if (activity.supportFragmentManager.fragments.isEmpty()) { idle(); Thread.sleep(25) } }
        if (intent == null) activity.findViewById<android.view.View>(R.id.navigation_browser).performClick()
        idle()
        return activity.supportFragmentManager.findFragmentByTag("browser_tag") as HomeFragment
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
        activity.findViewById<android.view.View>(R.id.navigation_browser).performClick() // a second tap: back to the home page
        idle()
        assertEquals(null, home.childFragmentManager.findFragmentByTag("browser_tag"))
    }

    @Test fun sharedLinkBookmarksSettingsProLabelAndTutorial() {
        val home = openHome(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.com/shared"))
        assertEquals("https://example.com/shared", home.loadedUrl())
        home.childFragmentManager.popBackStackImmediate()
        val view = home.requireView()
        view.findViewById<android.view.View>(R.id.bookmark_vimeo).findViewById<android.view.View>(R.id.iv_icon).performClick()
        idle()
        assertEquals("https://vimeo.com", home.loadedUrl())
        home.childFragmentManager.popBackStackImmediate()

        view.findViewById<android.view.View>(R.id.iv_settings).performClick()
        idle()
        assertTrue(home.childFragmentManager.findFragmentByTag("settings_tag") is app.settings.view.SettingsFragment)
        home.childFragmentManager.popBackStackImmediate()

        val pro = view.findViewById<android.widget.TextView>(R.id.tv_pro_version)
        assertEquals(android.view.View.VISIBLE, pro.visibility) // unpaid: the remove-ads offer
        assertEquals(home.getString(R.string.paywall_remove_ads), pro.text.toString())

        view.findViewById<android.view.View>(R.id.tv_tutorial).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is tutorial.TutorialDialogFragment })
    }
}

package startflow

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.home.HomeFragment
import app.paywall.PricesDialogFragment
import app.settings.view.SettingsFragment
import app.support.ui.SupportFragment
import com.example.savefromNew.R
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Browser home → settings (unpaid): remove ads opens the paywall, write to support opens the support screen, back closes settings. */
@RunWith(RobolectricTestRunner::class)
class StartflowSettingsTest {
    @After fun tearDown() { stopKoin() }

    @Test fun settingsFromHome() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home, "browser_tag").commitNow()
        idle()
        home.requireView().findViewById<View>(R.id.iv_settings).performClick(); idle()
        val settings = home.childFragmentManager.findFragmentByTag("settings_tag") as SettingsFragment
        val removeAds = settings.requireView().findViewById<View>(R.id.tv_remove_ads)
        waitFor { removeAds.isVisible }
        removeAds.performClick()
        waitFor { settings.childFragmentManager.fragments.any { it is PricesDialogFragment } }
        assertTrue(settings.childFragmentManager.fragments.any { it is PricesDialogFragment })

        settings.requireView().findViewById<View>(R.id.tv_write_message).performClick(); idle()
        assertNotNull(home.childFragmentManager.findFragmentByTag("support_tag") as? SupportFragment)
        home.childFragmentManager.popBackStackImmediate()
        val toolbar = settings.binding.toolbar
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is android.widget.ImageButton }.performClick(); idle()
        assertNull(home.childFragmentManager.findFragmentByTag("settings_tag"))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }
}

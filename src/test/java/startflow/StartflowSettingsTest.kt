package startflow

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isVisible
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.badges.DarkThemeFlow
import app.home.HomeFragment
import app.paywall.PricesDialogFragment
import app.settings.dialog.PrimaryDialog
import app.settings.view.SettingsFragment
import app.support.ui.SupportFragment
import app.theme.ChoiceThemeDialog
import com.example.savefromNew.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import storage.Storage
import java.io.File

/** Browser home → settings (unpaid): remove ads opens the paywall, write to support opens the support screen, back closes settings; the theme and the download path are chosen there. */
@RunWith(RobolectricTestRunner::class)
class StartflowSettingsTest {
    private val opened = Opened()
    private lateinit var host: ActivityController<AppCompatActivity>

    @After fun tearDown() {
        opened.closeAll()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO) // as App applies the unset theme
        stopKoin()
    }

    /** Browser home (in a host activity) with its settings opened. */
    private fun openSettings(): SettingsFragment {
        host = opened.start(AppCompatActivity::class.java)
        val home = HomeFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, home, "browser_tag").commitNow()
        idle()
        home.requireView().findViewById<View>(R.id.iv_settings).performClick(); idle()
        return home.childFragmentManager.findFragmentByTag("settings_tag") as SettingsFragment
    }

    @Test fun settingsFromHome() {
        val settings = openSettings()
        val home = settings.requireParentFragment()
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

    /** Settings → theme: each choice is stored at once and App applies it as the night mode (the activity is recreated); Apply closes. */
    @Test fun themeChoiceSavedAndApplied() {
        // AppCompat recreates every activity it still lists on a night-mode change; those that earlier tests of this JVM left
        // undestroyed belong to finished test environments and would be recreated here, so only this test's activity is listed.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        val dataStore = GlobalContext.get().get<DataStore<Preferences>>()
        fun stored() = runBlocking { dataStore.data.first()[DarkThemeFlow.DARK_THEME_KEY] }
        // A user with the light theme stored: the dialog's first check then stores nothing new, so no late echo of it
        // can uncheck the choice made below.
        runBlocking { dataStore.edit { it[DarkThemeFlow.DARK_THEME_KEY] = 0 } }
        openSettings().requireView().findViewById<View>(R.id.tv_theme).performClick(); idle()
        // Looked up afresh each time: a night-mode change recreates the activity with its fragments.
        fun dialog() = host.get().supportFragmentManager.findFragmentByTag("browser_tag")?.childFragmentManager
            ?.findFragmentByTag("settings_tag")?.childFragmentManager?.fragments?.firstOrNull { it is ChoiceThemeDialog }
        listOf(
            Triple(R.id.rb_dark_theme, 1, AppCompatDelegate.MODE_NIGHT_YES),
            Triple(R.id.rb_system_theme, 2, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
            Triple(R.id.rb_light_theme, 0, AppCompatDelegate.MODE_NIGHT_NO),
        ).fold(R.id.rb_light_theme to 0) { (checked, before), (button, stored, mode) ->
            // The stored theme is shown checked (its check stores it again) before the next choice.
            waitFor { dialog()?.view?.findViewById<RadioGroup>(R.id.rg_app_theme)?.checkedRadioButtonId == checked && stored() == before }
            dialog()!!.requireView().findViewById<View>(button).performClick()
            waitFor { AppCompatDelegate.getDefaultNightMode() == mode }
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
            assertEquals(stored, stored())
            button to stored
        }
        waitFor { dialog()?.view != null }
        dialog()!!.requireView().findViewById<View>(R.id.btn_apply).performClick(); idle()
        assertNull(dialog())
    }

    /** Settings → download path: a removable SD card is offered beside the phone; choosing it stores it and the row shows it. */
    @Test fun downloadPathMovedToSdCard() {
        // The app's external files dir (the one Robolectric gives) lies on a removable, mounted volume.
        val appDir = RuntimeEnvironment.getApplication().getExternalFilesDirs(null).single()
        ShadowEnvironment.setExternalStorageRemovable(appDir, true)
        val card = File(appDir.path.substringBefore("/Android"))
        ShadowEnvironment.setExternalStorageState(card, Environment.MEDIA_MOUNTED)
        val settings = openSettings()
        settings.requireView().findViewById<View>(R.id.ll_download_path).performClick(); idle()
        val sdcard = settings.childFragmentManager.fragments.single { it is PrimaryDialog }.requireView().findViewById<View>(R.id.ll_sdcard)
        waitFor { sdcard.isVisible }
        assertTrue(sdcard.isVisible)
        sdcard.performClick()
        waitFor { settings.binding.tvDownloadPathDescription.text.toString() == card.path }
        assertEquals(card.path, settings.binding.tvDownloadPathDescription.text.toString())
        assertEquals(card.path, GlobalContext.get().get<Storage>().getDownloadPath())
    }

    /** Settings → download path → Phone memory: downloads go to the folder the row then shows, not the storage root. */
    @Test fun phoneMemoryStoresTheShownFolder() {
        val settings = openSettings()
        settings.requireView().findViewById<View>(R.id.ll_download_path).performClick(); idle()
        settings.childFragmentManager.fragments.single { it is PrimaryDialog }.requireView().findViewById<View>(R.id.ll_phone).performClick()
        val shown = File(Environment.getExternalStorageDirectory(), "DownloadHelper").path
        waitFor { settings.binding.tvDownloadPathDescription.text.toString() == shown && settings.childFragmentManager.fragments.none { it is PrimaryDialog } }
        assertEquals(shown, settings.binding.tvDownloadPathDescription.text.toString())
        assertEquals(shown, GlobalContext.get().get<Storage>().getDownloadPath())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }
}

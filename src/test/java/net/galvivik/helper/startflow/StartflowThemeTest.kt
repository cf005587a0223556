package net.galvivik.helper.startflow

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import app.theme.ChoiceThemeDialog
import com.example.savefromNew.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartflowThemeTest {
    @After
    fun tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        stopKoin()
    }

    /** Settings → theme: the checked theme is stored at once, App applies it, Apply closes the dialog. */
    @Test
    fun chosenThemeIsSavedAndApplied() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ChoiceThemeDialog().show(controller.get().supportFragmentManager, "theme")
        idle()
        fun dialog(): Fragment? = controller.get().supportFragmentManager.findFragmentByTag("theme")
        dialog()!!.requireView().findViewById<View>(R.id.rb_dark_theme).performClick()
        waitFor { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The night mode recreates the activity; the dialog comes back in the new one.
        waitFor { dialog()?.view != null }
        dialog()!!.requireView().findViewById<View>(R.id.btn_apply).performClick()
        idle()
        assertNull(dialog())
    }
}

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds (background flows post back to it). */
internal fun waitFor(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition() && System.currentTimeMillis() < deadline) {
        Thread.sleep(10)
        idle()
    }
    idle()
}

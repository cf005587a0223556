/*
 * Hosts CloudsFragment and TutorialDialogFragment in a plain AppCompatActivity started through
 * Opened, then clicks through them. The file's own idle drains the main looper once. waitFor
 * repeats that until a condition holds, because the screens post their changes back to the looper.
 * tearDown closes every activity Opened started and stops Koin.
 */
package net.galvivik.helper.startflow

import startflow.Opened
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.clouds.CloudsFragment
import app.clouds.InDevelopmentFragment
import com.example.savefromNew.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tutorial.TutorialDialogFragment

@RunWith(RobolectricTestRunner::class)
class StartflowScreensTest {
    /**
     * Keeps track of the activities the tests start, so tearDown can close them with closeAll.
     */
    private val opened = Opened()

    @After
    fun tearDown() {
        // Activities close before Koin stops, while the objects they use are still available.
        opened.closeAll()
        stopKoin()
    }

    /** Clouds tab: a provider opens the "in development" page; Back closes it and hides its container. */
    @Test
    fun cloudsOpenInDevelopmentPage() {
        val activity = opened.start(AppCompatActivity::class.java).get()
        val clouds = CloudsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, clouds).commitNow()
        val container = clouds.requireView().findViewById<View>(R.id.fc_indevelopment)
        // Waits for the container to be hidden before the click, so the later visibility check
        // shows what the click did.
        waitFor { !container.isVisible }
        clouds.requireView().findViewById<View>(R.id.tv_dropbox).performClick()
        // The page must be resumed, not just added, before its view and the container are checked.
        waitFor { clouds.childFragmentManager.fragments.any { it is InDevelopmentFragment && it.isResumed } }
        assertTrue(container.isVisible)
        val page = clouds.childFragmentManager.fragments.single { it is InDevelopmentFragment }
        // The page is left through a click on the toolbar's child view at index 1.
        page.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).getChildAt(1).performClick()
        // Closing the page must empty the clouds fragment's child manager, which hides the
        // container again.
        waitFor { clouds.childFragmentManager.fragments.isEmpty() }
        assertFalse(container.isVisible)
    }

    /** Browser home → tutorial: Next walks the steps (one dot lit each), the last step shows Got it, which closes. */
    @Test
    fun tutorialStepsThenGotIt() {
        val activity = opened.start(AppCompatActivity::class.java).get()
        // The tutorial is shown directly under the tag tutorial, without going through the browser
        // home.
        TutorialDialogFragment().show(activity.supportFragmentManager, "tutorial")
        idle()
        val view = (activity.supportFragmentManager.findFragmentByTag("tutorial") as TutorialDialogFragment).requireView()
        val next = view.findViewById<Button>(R.id.btn_next)
        assertTrue(view.findViewById<View>(R.id.cl_home).isVisible)
        next.performClick(); idle()
        assertTrue(view.findViewById<View>(R.id.cl_download).isVisible)
        assertFalse(view.findViewById<View>(R.id.cl_home).isVisible)
        next.performClick(); idle()
        assertTrue(view.findViewById<View>(R.id.cl_files).isVisible)
        // On the last step the Next button's text becomes the Got it string.
        assertEquals(activity.getString(R.string.onboarding_got_it), next.text.toString())
        next.performClick(); idle()
        // The third click dismisses the dialog, so the tag no longer finds it.
        assertNull(activity.supportFragmentManager.findFragmentByTag("tutorial"))
    }
}

private fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds (background flows post back to it). */
private fun waitFor(timeoutMs: Long = 5000, condition: () -> Boolean) {
    // The condition is polled against wall-clock time, by default for up to 5 s.
    val deadline = System.currentTimeMillis() + timeoutMs
    // When the deadline passes, the loop just ends without failing; the callers' own asserts then
    // decide the test.
    while (!condition() && System.currentTimeMillis() < deadline) {
        // The sleep gives background threads time to post their results before the looper runs.
        Thread.sleep(10)
        idle()
    }
    // One more pass after the condition holds, so work posted by the last step also runs.
    idle()
}

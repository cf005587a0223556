/*
 * Taps Next through the onboarding pages, then checks that the last tap closes onboarding and
 * starts MainActivity.
 */
package startflow

import android.os.Looper
import android.widget.Button
import com.example.savefromNew.R
import net.galvivik.helper.feature.onboarding.OnboardingActivity
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Onboarding: four pages through Next, the last says Got it, which closes onboarding and opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartflowOnboardingTest {
    /**
     * Activities started through this are closed in tearDown.
     */
    private val opened = Opened()

    @After fun tearDown() { opened.closeAll(); stopKoin() }

    @Test fun fourPagesThenMain() {
        val activity = opened.start(OnboardingActivity::class.java).get()
        val next = activity.findViewById<Button>(R.id.btn_next)
        // Three taps move from page one to page four, whose button should read Got it.
        repeat(3) { next.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(activity.getString(R.string.onboarding_got_it), next.text.toString())
        // The fourth tap finishes onboarding.
        next.performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}

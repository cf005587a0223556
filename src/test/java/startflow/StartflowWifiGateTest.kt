/*
 * Checks the once-a-day gate by pressing QualityDialog's download button twice in one test while
 * WifiManager reports Wi-Fi off. The first press must raise an AlertDialog, and its positive
 * button leads to DownloadsService starting. The second press must start the service with no
 * AlertDialog shown. ShadowDialog.reset between the two presses clears the recorded dialogs, so
 * the final check sees only dialogs from the second download.
 */
package startflow

import android.content.Context
import android.content.DialogInterface
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.content.Content
import app.quality.QualityDialog
import com.example.savefromNew.R
import net.galvivik.helper.lib.downloads.service.DownloadsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Wi-Fi tooltip gate: off Wi-Fi the first download of the day asks first; the next one that day starts at once. */
@RunWith(RobolectricTestRunner::class)
class StartflowWifiGateTest {
    private val opened = Opened()

    @After fun tearDown() { opened.closeAll(); stopKoin() }

    @Test fun cellularWarningOnceADay() {
        val activity = opened.start(AppCompatActivity::class.java).get()
        // Turning Wi-Fi off puts the download on the gate's off-Wi-Fi path.
        @Suppress("DEPRECATION") (activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).setWifiEnabled(false)
        // With one variant, the dialog has exactly one quality to download.
        val content = Content("clip", "example.com", "", listOf(Content.Variant("mp4", "360p", "http://127.0.0.1/v360")))

        download(activity, content)
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { shadowOf(activity.application).peekNextStartedService() != null }
        // nextStartedService consumes the recorded start, so the second waitFor only passes on a
        // new one.
        assertEquals(DownloadsService::class.java.name, shadowOf(activity.application).nextStartedService.component?.className)

        ShadowDialog.reset()
        download(activity, content)
        waitFor { shadowOf(activity.application).peekNextStartedService() != null }
        assertEquals(DownloadsService::class.java.name, shadowOf(activity.application).nextStartedService.component?.className)
        // Checks the dialogs recorded since the reset, so it covers only the second download.
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog })
    }

    private fun download(activity: AppCompatActivity, content: Content) {
        QualityDialog.newInstance(content).show(activity.supportFragmentManager, "quality")
        // Idling lets the dialog create its view before requireView reads it.
        idle()
        (activity.supportFragmentManager.findFragmentByTag("quality") as QualityDialog).requireView().findViewById<View>(R.id.btn_download).performClick()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Checks before each sleep and returns silently after 10 s; the assertion that follows reports
     * the failure.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }
}

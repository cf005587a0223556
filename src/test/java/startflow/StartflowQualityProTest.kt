/*
 * Shows the quality dialog for content with a plain 360p variant and a merged 1080p variant, in a
 * bare host activity. It checks that the merged row is marked PRO and that choosing it and tapping
 * Download, while unpaid, opens the paywall.
 */
package startflow

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.content.Content
import app.paywall.PricesDialogFragment
import app.quality.QualityDialog
import com.example.savefromNew.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Quality picker, unpaid: the merged HD row is PRO; downloading it opens the paywall. */
@RunWith(RobolectricTestRunner::class)
class StartflowQualityProTest {
    private val opened = Opened()

    @After fun tearDown() { opened.closeAll(); stopKoin() }

    @Test fun proRowOpensPaywall() {
        val activity = opened.start(AppCompatActivity::class.java).get()
        // The second variant is a MERGE of separate video and audio URLs.
        val content = Content("clip", "youtube", "", listOf(
            Content.Variant("mp4", "360p", "http://127.0.0.1/v360"),
            Content.Variant(Content.ActionAfter.MERGE, "mp4", "1080p", "http://127.0.0.1/v1080", "http://127.0.0.1/a"),
        ))
        QualityDialog.newInstance(content).show(activity.supportFragmentManager, "quality")
        idle()
        val root = (activity.supportFragmentManager.findFragmentByTag("quality") as QualityDialog).requireView()
        val rows = root.findViewById<RecyclerView>(R.id.rv_quality)
        // Without a measure and a layout pass the RecyclerView creates no child views; 1000 by
        // 1000 fits both rows.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000); idle()
        // Child 1 is the second row, the merged 1080p variant.
        assertEquals("mp4 1080p · PRO", (rows.getChildAt(1) as TextView).text.toString())
        // Selects the PRO row before Download.
        rows.getChildAt(1).performClick(); idle()
        root.findViewById<android.view.View>(R.id.btn_download).performClick()
        val end = System.currentTimeMillis() + 10_000
        // The paywall appears asynchronously; this polls for up to 10 s, sleeping 20 ms between
        // idles.
        while (activity.supportFragmentManager.fragments.none { it is PricesDialogFragment } && System.currentTimeMillis() < end) {
            Thread.sleep(20); idle()
        }
        assertTrue(activity.supportFragmentManager.fragments.any { it is PricesDialogFragment })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

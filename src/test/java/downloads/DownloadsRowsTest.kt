/*
 * Tests DownloadDelegateAdapter on its own in a plain RecyclerView. One DownloadLinearViewObject
 * is bound, its title and progress are checked, and a menu tap must reach the callback with the
 * item and a bundle holding the MENU action and the row's position. The same row is then rebound
 * as indeterminate and again with progress 60, and the bar must leave the indeterminate state.
 */
package downloads

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.menus.DownloadDelegateAdapter
import app.menus.DownloadLinearViewObject
import com.example.savefromNew.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A queue row shows its progress; its menu button reports MENU with the row's position. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadsRowsTest {
    @Test
    fun rowShowsProgressAndOpensMenu() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Holds the last item and payload the adapter reports; it stays null until a click.
        var clicked: Pair<Any, Bundle>? = null
        val adapter = DownloadDelegateAdapter { item, payload -> clicked = item to payload }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // Determinate(25) must appear as bar progress 25; the remaining arguments are colour and
        // drawable resource ids.
        val row = DownloadLinearViewObject("clip", "/d/clip.mp4", false, "1 MB / 4 MB", DownloadLinearViewObject.ProgressState.Determinate(25),
            R.color.text_secondary, R.color.background_cards, R.drawable.ic_app_pause, R.color.primary)
        adapter.setItems(listOf(row))
        // Idling the main looper lets the list lay out, so the first child exists.
        shadowOf(Looper.getMainLooper()).idle()
        val view = list.getChildAt(0)
        assertEquals("clip", view.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(25, view.findViewById<ProgressBar>(R.id.pb_download).progress)
        view.findViewById<android.view.View>(R.id.iv_menu).performClick()
        assertEquals(row, clicked!!.first)
        assertEquals("MENU", clicked!!.second.getString("click_action"))
        // Position 0, because the row is the list's only item.
        assertEquals(0, clicked!!.second.getInt("item_position"))

        // The row waits without a size (indeterminate bar), then its progress arrives; with no
        // change animation the same holder is bound again.
        list.itemAnimator = null
        // Going through Indeterminate first means the checks below prove that the next bind turns
        // the bar back to determinate.
        adapter.setItems(listOf(row.copy(progressState = DownloadLinearViewObject.ProgressState.Indeterminate)))
        shadowOf(Looper.getMainLooper()).idle()
        adapter.setItems(listOf(row.copy(progressState = DownloadLinearViewObject.ProgressState.Determinate(60))))
        shadowOf(Looper.getMainLooper()).idle()
        val bar = list.getChildAt(0).findViewById<ProgressBar>(R.id.pb_download)
        // A false isIndeterminate shows that the rebinding cleared the mode set by the previous
        // bind.
        assertEquals(false, bar.isIndeterminate)
        assertEquals(60, bar.progress)
    }
}

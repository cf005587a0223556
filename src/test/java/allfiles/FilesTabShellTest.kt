/*
 * Robolectric tests of the Files tab's frame as the app starts: which fragment fills files_tag,
 * its tab titles, toolbar and banner container, and the badges drawn from rows that queueDownloads
 * puts in the download database. One test stores a feature flag in the DataStore before the start
 * to get the four-tab fragment; another follows the empty Images page's button to the browser.
 * Each step is followed by settle so the main looper catches up.
 */
package allfiles

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.info.LocalWebViewClient
import com.example.savefromNew.R
import com.google.android.material.tabs.TabLayout
import feature.HasFeatureUseCase
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import status.DownloadStatus
import java.time.Duration

/** The Files tab's shell from the app's start: both screens' tabs, toolbar, banner slot and the badges of the download queue. */
@RunWith(RobolectricTestRunner::class)
class FilesTabShellTest {
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Runs the activity down through pause, stop and destroy before stopping Koin, so each test
     * begins with a fresh app graph.
     */
    @After fun tearDown() { controller?.pause()?.stop()?.destroy(); stopKoin() }

    /**
     * Six rounds of 50 ms real sleep and 200 ms of looper time, 1200 ms of virtual time in all.
     */
    private fun settle() = repeat(6) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
    private fun tabs() = controller!!.get().supportFragmentManager.findFragmentByTag("files_tag")!!.requireView().findViewById<TabLayout>(R.id.tab_layout)
    /** The title a tab shows (its own text view or its custom view's), or null when none is shown. */
    private fun TabLayout.shownTitle(i: Int): String? = getTabAt(i)!!.view.allViews()
        .filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.isNotEmpty() && it.id != R.id.tv_count }?.text?.toString()
    /**
     * The view itself, then each descendant depth-first, built lazily.
     */
    private fun View.allViews(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.allViews() } ?: emptySequence())
    /**
     * Expects the tab to carry a custom view; otherwise the !! fails.
     */
    private fun TabLayout.badge(i: Int, id: Int) = getTabAt(i)!!.customView!!.findViewById<View>(id)

    @Test fun sixTabScreenOpensWithToolbarTabsAndBannerSlot() {
        controller = startOnFilesTab(); settle()
        val files = controller!!.get().supportFragmentManager.findFragmentByTag("files_tag")!!
        assertEquals("FilesTabFragment", files.javaClass.simpleName)
        assertEquals("Files", files.requireView().findViewById<Toolbar>(R.id.toolbar).title)
        val tabs = tabs()
        // The titles must appear in this order, one per tab.
        assertEquals(listOf("All files", "Video", "Audio", "Images", "Documents", "Downloads"), (0 until tabs.tabCount).map { tabs.shownTitle(it) })
        val banner = files.requireView().findViewById<FrameLayout>(R.id.fl_banner_container)
        // The banner container must be visible and hold exactly one child.
        assertTrue(banner.isShown && banner.childCount == 1)
    }

    @Test fun downloadQueueShowsBadgesOnTheMediaTabs() {
        controller = startOnFilesTab(); settle()
        // One running video, two finished audio files and one paused image.
        queueDownloads(Triple("clip", "mp4", DownloadStatus.RUNNING), Triple("a", "mp3", DownloadStatus.SUCCESS),
            Triple("b", "m4a", DownloadStatus.SUCCESS), Triple("pic", "jpg", DownloadStatus.PAUSED))
        settle()
        val tabs = tabs()
        assertTrue(tabs.badge(1, R.id.pb_badge).isShown)
        // takeIf turns a hidden count into null, so the check fails instead of reading text that
        // is not on screen; the two finished audio downloads give 2.
        assertEquals("2", (tabs.badge(2, R.id.tv_count) as TextView).takeIf { it.isShown }?.text)
        // A paused download shows the pause icon in place of the progress bar.
        assertTrue(tabs.badge(3, R.id.iv_pause).isShown && !tabs.badge(3, R.id.pb_badge).isShown)
    }

    @Test fun newFilesFlagOpensTheFourTabScreenWithItsDownloadsBadge() {
        // The flag is stored before the start, which reads it to choose the fragment.
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = setOf("NEW_FILES") } }
        controller = startOnFilesTab(); settle()
        assertEquals("NewFilesTabFragment", controller!!.get().supportFragmentManager.findFragmentByTag("files_tag")!!.javaClass.simpleName)
        val tabs = tabs()
        assertEquals(listOf("Downloads", "Video", "Images", "Audio"), (0 until tabs.tabCount).map { tabs.shownTitle(it) })
        queueDownloads(Triple("a", "mp3", DownloadStatus.SUCCESS))
        settle()
        // In this layout the Downloads tab comes first and counts the one finished download.
        assertEquals("1", (tabs.badge(0, R.id.tv_count) as TextView).takeIf { it.isShown }?.text)
    }

    @Test fun emptyImagesPageGoesToTheBrowser() {
        controller = startOnFilesTab(); settle()
        val fm = controller!!.get().supportFragmentManager
        val files = fm.findFragmentByTag("files_tag")!!
        tabs().getTabAt(3)!!.view.performClick(); settle()
        val empty = files.childFragmentManager.findFragmentByTag("f3")!!.requireView().findViewById<View>(R.id.btn_download)
        // An Images page with no files shows the download button.
        assertTrue(empty.isShown)
        empty.performClick(); settle()
        // The tap hides the Files tab and shows the browser fragment in its place.
        assertTrue(files.isHidden && !fm.findFragmentByTag("browser_tag")!!.isHidden)
        GlobalContext.get().get<LocalWebViewClient>().release() // the local page server the browser page started
    }
}

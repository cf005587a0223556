/*
 * Each test creates media files in emulated storage with mediaFile, builds a list page by class
 * name and hosts it with hostList. hostList registers MediaStoreStandIn, so the page's MediaStore
 * queries find exactly those files. After settle, rows() flattens the view objects of every
 * adapter in the ConcatAdapter, and rowView lays out the RecyclerView so clicks land on real row
 * views. Shared objects come from Koin's GlobalContext: Database to seed downloads,
 * LayoutTypeUseCase to store the layout, FileListHolder to read what a tap hands over. tearDown
 * stops Koin after each test.
 */
package medialists

import app.downloads.DownloadLinearViewObject
import app.downloads.HeaderViewObject
import app.files.ui2.VideoLinearViewObject
import app.content.Content
import download.DownloadItem
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.downloads.database.Database
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import status.DownloadStatus
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.files.adapter2.GridFileViewObject
import app.files4.ImageLinearViewObject
import app.toolbar2.ToolbarData
import app.viewmodel.FileListHolder
import com.example.savefromNew.R
import fileitems.LayoutTypeUseCase
import kotlinx.coroutines.flow.collect
import layout.LayoutType
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import sharing.SharingDialogFragment

@RunWith(RobolectricTestRunner::class)
class MediaListsTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Builds a page fragment by reflection from its class name through its no-argument
     * constructor.
     */
    private fun page(name: String) = Class.forName(name).getDeclaredConstructor().newInstance() as Fragment

    /** Video tab: a running video download on top (under its header), then the phone's videos, newest first. */
    @Test
    fun videoListShowsRunningDownloadsOnTopThenFiles() {
        // old.mp4 is modified 100 s ago and new.mp4 now; song.mp3 sits in the same Movies folder
        // but is audio, so the video tab must leave it out.
        mediaFile("old.mp4", age = 100); mediaFile("new.mp4"); mediaFile("song.mp3")
        val fragment = page("app.converter.ConverterFragment")
        hostList(fragment)
        runBlocking {
            // The download is inserted after the page is hosted, so the list has to pick it up
            // from the database once it already shows.
            GlobalContext.get().get<Database>().downloadDao().insertAll(listOf(DownloadItem(DownloadStatus.RUNNING, 50, 200, 0,
                "http://127.0.0.1/clip.mp4", "", "127.0.0.1", "clip", "mp4", Content.ActionAfter.NONE, "")))
        }
        settle()
        val rows = fragment.rows()
        // Expected layout: the downloads header, the running download, the files header, then the
        // two videos; song.mp3 has no row.
        assertEquals(listOf(HeaderViewObject::class, DownloadLinearViewObject::class, HeaderViewObject::class,
            VideoLinearViewObject::class, VideoLinearViewObject::class), rows.map { it::class })
        assertEquals("clip", (rows[1] as DownloadLinearViewObject).title)
        // Newest first: new.mp4 (age 0) comes before old.mp4 (age 100).
        assertEquals(listOf("new.mp4", "old.mp4"), rows.drop(3).map { (it as VideoLinearViewObject).title })
    }

    /** Grid chosen (the toolbar's display-type toggle stores it): Audio shows grid cells, and a page made later keeps the grid. */
    @Test
    fun layoutChoiceIsKeptForNewPages() {
        mediaFile("track.mp3")
        val first = page("app.audio2.AudioMediaFragment")
        val activity = hostList(first)
        // collect() drains the flow setLayoutType returns, so the grid choice is stored before
        // runBlocking returns.
        runBlocking { GlobalContext.get().get<LayoutTypeUseCase>().setLayoutType(LayoutType.GRID).collect() }
        settle()
        // The only row is a grid cell for the single audio file.
        assertEquals("track.mp3", (first.rows().single() as GridFileViewObject).title)
        // The first page is removed before a fresh instance is added, so the second page can only
        // learn the grid from the stored choice.
        activity.supportFragmentManager.beginTransaction().remove(first).commitNow()
        val again = page("app.audio2.AudioMediaFragment")
        // Added with no container; the fragment still creates its view, which rows() reads.
        activity.supportFragmentManager.beginTransaction().add(again, null).commitNow()
        settle()
        assertTrue(again.rows().single() is GridFileViewObject)
    }

    /** No images on the phone: the Images tab shows its empty state with the go-to-browser button. */
    @Test
    fun emptyImagesShowEmptyState() {
        // No files are created here, so the images query returns an empty cursor.
        val fragment = page("imageviewer2.ImagesFragment")
        hostList(fragment)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.cl_empty_data).visibility)
        // The empty title is compared with the English text of the resource.
        assertEquals("No images on your phone yet", fragment.requireView().findViewById<android.widget.TextView>(R.id.tv_empty_title).text.toString())
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.btn_download).visibility)
    }

    /** Tapping an image opens the image viewer at it with the list handed over; tapping a video opens the player. */
    @Test
    fun tapOpensViewerOrPlayer() {
        // b.jpg is 10 s older, so the list order is a.jpg, b.jpg and position 1 is b.jpg.
        mediaFile("b.jpg", age = 10); mediaFile("a.jpg")
        val images = page("imageviewer2.ImagesFragment")
        val activity = hostList(images)
        images.rowView(1).performClick()
        settle()
        // nextStartedActivity returns the intent the row click started, captured by the shadow.
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("argument_position", -1))
        // The whole list reaches FileListHolder in the order shown, while the intent carries only
        // the position.
        assertEquals(listOf("a.jpg", "b.jpg"), GlobalContext.get().get<FileListHolder>().entries.map { it.name })
        assertEquals("b.jpg", (images.rows()[1] as ImageLinearViewObject).title)

        // The video file is created after the images page loaded, and the video page is then added
        // to the same activity.
        mediaFile("v.mp4")
        val video = page("app.converter.ConverterFragment")
        activity.supportFragmentManager.beginTransaction().add(video, null).commitNow()
        settle()
        video.rowView(0).performClick()
        // The player's own page (tested with the player) is added on the next main-loop turn.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fc_media_player_container).visibility)
        // The tap replaces FileListHolder's entries with the videos, so the earlier image entries
        // are gone.
        assertEquals(listOf("v.mp4"), GlobalContext.get().get<FileListHolder>().entries.map { it.name })
    }

    /** Long press selects, select all, share opens the share dialog with the selection, Back leaves selection. */
    @Test
    fun selectShareAndLeaveWithBack() {
        // one.mp4 is 10 s older, so the list order is two, one.
        val one = mediaFile("one.mp4", age = 10).path; val two = mediaFile("two.mp4").path
        val fragment = page("app.converter.ConverterFragment")
        val activity = hostList(fragment)
        val fm = activity.supportFragmentManager
        var toolbar: ToolbarData? = null
        // The page reports its toolbar through a fragment result; the listener keeps the latest
        // ToolbarData for the asserts.
        fm.setFragmentResultListener("request_key_files_change_toolbar", activity) { _, b: Bundle -> toolbar = b.getParcelable("bundle_key_file_toolbar_data") }
        fragment.rowView(0).performLongClick()
        settle()
        // The title ends with the selection count, here 1 after the long press.
        assertTrue(toolbar!!.title.endsWith("1"))
        assertEquals(listOf(R.id.action_share, R.id.action_delete, R.id.action_select_all), toolbar!!.visibleIcons)
        // Toolbar menu clicks reach the page as a fragment result carrying the item id; select all
        // raises the count to 2.
        fm.setFragmentResult("request_key_video_click_tool_bar_menu", bundleOf("bundle_key_item_id" to R.id.action_select_all))
        settle()
        assertTrue(toolbar!!.title.endsWith("2"))
        fm.setFragmentResult("request_key_video_click_tool_bar_menu", bundleOf("bundle_key_item_id" to R.id.action_share))
        settle()
        val share = fragment.childFragmentManager.fragments.single() as SharingDialogFragment
        // Paths arrive in list order (two, then one), not in the order they were selected.
        assertEquals(listOf(two, one), share.requireArguments().getStringArrayList("argument_paths"))
        // The dialog is dismissed first, so Back reaches the page's selection handling instead of
        // closing the dialog.
        share.dismissNow()
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        // Back leaves selection (the title returns to Files) but keeps the page attached.
        assertEquals("Files", toolbar!!.title)
        assertTrue(fm.fragments.contains(fragment))
    }
}

/*
 * Tests the Video, Images and Audio pages of NewFilesTabFragment, plus its Downloads page, on
 * files written to DownloadHelper in emulated storage. There are two ways in. openTab hosts the
 * fragment alone in a bare activity, while startOnPage turns on the NEW_FILES feature and starts
 * the whole app on its Files tab. Both register MediaIndex under the media authority, which
 * answers queries by walking the disk. Pages are found through ViewPager2's fragment tags f0 to
 * f3. list() lays the RecyclerView out so view holders exist for clicks and text checks.
 */
package newfiles

import android.content.ContentProvider
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import delete.DeleteFileDialog
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.files.NewFilesTabFragment
import com.example.savefromNew.R
import androidx.viewpager2.widget.ViewPager2
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import allfiles.startOnFilesTab
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.google.android.material.tabs.TabLayout
import feature.HasFeatureUseCase
import files.menu.FilesMenuDialog
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.koin.core.context.GlobalContext
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalnovel.FileTypes
import java.io.File

/** The Video, Images and Audio pages of the 4-tab Files screen (App and its Koin wiring), on files the test makes in the download folder. */
@RunWith(RobolectricTestRunner::class)
class NewFilesPagesTest {
    /** Answers MediaStore queries from the files on disk, as the media scanner's index would. */
    class MediaIndex : ContentProvider() {
        override fun onCreate() = true
        /**
         * Selection args are required (args!!) and args[0] is read as a LIKE pattern; with its
         * trailing % removed it is the folder to walk, so a pattern ending in DownloadHelper/%
         * walks that folder.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val prefix = args!![0].removeSuffix("%")
            // The kind comes from the URI path; a URI naming none of audio, video or images
            // matches every file.
            val kind: (String) -> Boolean = when {
                "/audio/" in uri.path!! -> FileTypes::isAudio
                "/video/" in uri.path!! -> FileTypes::isVideo
                "/images/" in uri.path!! -> FileTypes::isImage
                else -> { _ -> true }
            }
            // The cursor has exactly the columns asked for, one row per matching file under the
            // prefix.
            return MatrixCursor(projection).apply {
                File(prefix).walk().filter { it.isFile && kind(it.extension) }.forEach { f ->
                    addRow(projection!!.map { c ->
                        when (c) { "_data" -> f.path; "_display_name" -> f.name; "_size" -> f.length(); "duration" -> 61000L; else -> f.lastModified() / 1000 }
                    }.toTypedArray())
                }
            }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        /** As the media store does, a removed file is announced on the collection it was removed through and on its kind's own. */
        override fun delete(uri: Uri, s: String?, a: Array<String>?): Int {
            // a[0] is read as the file's path; its extension picks the collection.
            val ext = FileTypes.getExtension(a!![0])
            val kind = if (FileTypes.isAudio(ext)) "audio" else if (FileTypes.isVideo(ext)) "video" else "images"
            // Notifying both URIs lets observers of either collection reload; the provider leaves
            // the disk alone and reports one row.
            listOf(uri, Uri.parse("content://media/external/$kind/media")).forEach { context!!.contentResolver.notifyChange(it, null) }
            return 1
        }
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Set only by startOnPage; tearDown closes it when present.
     */
    private var controller: ActivityController<MainActivity>? = null
    @After fun tearDown() { controller?.close(); stopKoin() }

    /**
     * Created when the test instance is built, before any test writes into it.
     */
    private val downloads = File(Environment.getExternalStorageDirectory(), "DownloadHelper").apply { mkdirs() }
    private lateinit var activity: AppCompatActivity
    private lateinit var screen: NewFilesTabFragment

    /**
     * Unlike a plain idle, each of the 6 rounds also advances the looper clock by 1 s, so posts
     * delayed by up to about 6 s run too.
     */
    private fun settle() = repeat(6) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }

    private fun openTab(index: Int): View {
        Robolectric.setupContentProvider(MediaIndex::class.java, "media")
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        screen = NewFilesTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen, "files_tag").commitNow()
        // Switches page without animation, before the first layout.
        screen.requireView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(index, false)
        // Measuring and laying out the screen makes ViewPager2 create the chosen page's fragment.
        screen.requireView().apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        settle()
        // FragmentStateAdapter tags its fragments "f" plus the item id, which here is the page
        // index.
        return screen.childFragmentManager.findFragmentByTag("f$index")!!.requireView()
    }

    /** The app's start with the 4-tab Files screen (NEW_FILES on) and its page at [index] chosen. */
    private fun startOnPage(index: Int): View {
        Robolectric.setupContentProvider(MediaIndex::class.java, "media")
        // Written to the DataStore before the app starts, so the Files tab comes up as
        // NewFilesTabFragment, which the cast below needs.
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = setOf("NEW_FILES") } }
        controller = startOnFilesTab(); activity = controller!!.get()
        screen = activity.supportFragmentManager.findFragmentByTag("files_tag") as NewFilesTabFragment
        // Tapping the tab selects the page the way a user does, and settle lets it load.
        screen.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)!!.view.performClick(); settle()
        return screen.childFragmentManager.findFragmentByTag("f$index")!!.requireView()
    }

    /**
     * measure(0, 0) is an unspecified measure; the two layout-and-settle rounds let rows from
     * asynchronous loads get bound.
     */
    private fun View.list() = findViewById<RecyclerView>(R.id.rv_video).apply { repeat(2) { measure(0, 0); layout(0, 0, 1080, 1920); settle() } }

    @Test fun videoListShowsTheDownloadedVideosAndTurnsIntoAGrid() {
        // song.mp3 sits next to the video, and the video page must leave it out: 1 row.
        File(downloads, "clip.mp4").writeText("v")
        File(downloads, "song.mp3").writeText("a")
        val page = openTab(1)
        val row = page.list().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(1, page.list().adapter!!.itemCount)
        assertEquals("clip.mp4", row.findViewById<TextView>(R.id.tv_title).text)
        // The display-type action on the screen's toolbar switches the page's list to a
        // GridLayoutManager.
        screen.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_display_type, 0)
        settle()
        assertTrue(page.list().layoutManager is GridLayoutManager)
    }

    @Test fun tappingAnImageOpensTheImageViewerAtItsPosition() {
        File(downloads, "a.png").writeText("i")
        // Page 2 is Images; the single image is at position 0, which the viewer's intent must
        // carry.
        val page = openTab(2)
        page.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, intent.component!!.className)
        assertEquals(0, intent.getIntExtra("argument_position", -1))
    }

    @Test fun longPressSelectsDeleteRemovesTheSelectionAndBackLeavesSelection() {
        File(downloads, "song.mp3").writeText("a")
        File(downloads, "tune.mp3").writeText("b")
        // Page 3 is Audio, with two files.
        val page = openTab(3)
        val toolbar = screen.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        page.list().findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        settle()
        // Spaces are stripped so only the text and the count are compared: Selected:1.
        assertEquals("Selected:1", toolbar.title.toString().replace(" ", ""))
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals("Files", toolbar.title)
        // The first row's name is read before it is selected again and deleted, so the disk can be
        // checked for it.
        val first = page.list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString()
        page.list().findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        settle()
        toolbar.menu.performIdentifierAction(R.id.action_delete, 0)
        settle()
        // The delete dialog lives in the page fragment's own child manager, hence the flatMap over
        // the pages.
        val dialog = screen.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DeleteFileDialog>().single()
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // The file behind the first row is gone, and after the delete the title is back to Files.
        assertEquals(false, File(downloads, first).exists())
        assertEquals("Files", toolbar.title)
    }

    @Test fun audioDeletedFromItsRowMenuLeavesTheList() {
        File(downloads, "song.mp3").writeText("a"); File(downloads, "tune.mp3").writeText("b")
        val page = startOnPage(3)
        // iv_menu opens the row's FilesMenuDialog in the page fragment's child manager; its delete
        // item opens DeleteFileDialog.
        page.list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_menu).performClick(); settle()
        val pageFragment = screen.childFragmentManager.findFragmentByTag("f3")!!
        pageFragment.childFragmentManager.fragments.single { it is FilesMenuDialog }.requireView().findViewById<View>(R.id.tv_delete).performClick(); settle()
        ((pageFragment.childFragmentManager.fragments.single { it is DeleteFileDialog } as DeleteFileDialog).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); settle()
        // One of the two mp3 files is left on disk.
        val left = downloads.list()!!.filter { it.endsWith(".mp3") }
        assertEquals(1, left.size)
        // The list shows exactly the remaining file, so the deleted row left the list after the
        // delete notification.
        assertEquals(left, (0 until page.list().adapter!!.itemCount).map { page.list().findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString() })
    }

    @Test fun imagesPageListsImagesAndDownloadsPageEachFileOnce() {
        // One video, one audio and one image; the Images page must show only the image.
        File(downloads, "clip.mp4").writeText("v"); File(downloads, "song.mp3").writeText("a"); File(downloads, "a.png").writeText("i")
        val images = startOnPage(2)
        assertEquals(1, images.list().adapter!!.itemCount)
        // Tapping tab 0 opens the Downloads page, whose list is rv_downloads.
        val downloadsPage = screen.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.view.performClick().let { settle(); screen.childFragmentManager.findFragmentByTag("f0")!!.requireView() }
        // Three files, three rows: each file once.
        assertEquals(3, downloadsPage.findViewById<RecyclerView>(R.id.rv_downloads).apply { measure(0, 0); layout(0, 0, 1080, 1920) }.adapter!!.itemCount)
    }

    @Test fun emptyAudioPageShowsItsEmptyState() {
        // No files are written, so the Audio page starts empty.
        val page = openTab(3)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.cl_empty_data).visibility)
        // The empty title is the page's own no-audio string.
        assertEquals(activity.getString(R.string.files_no_audios_on_phone), page.findViewById<TextView>(R.id.tv_empty_title).text)
    }
}

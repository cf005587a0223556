/*
 * Holds the shared fileops helpers startHost and settle, and an end-to-end test of file search.
 * The test writes files under external storage, types a query into SearchFragment, and reads
 * results off its BaseAdapter. It then deletes one file through the row menu and its confirm
 * dialog, opens an image and a PDF by tapping their rows, and finally uses show in files, whose
 * path comes back as a fragment result. Each step is followed by settle, so posted and background
 * work finishes before the next check.
 */
package fileops

import adapter.BaseAdapter
import android.app.Application
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.files.adapter.FileListItemVisual
import com.example.savefromNew.R
import delete.DeleteFileDialog
import fh.AppKoinConfig
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import net.galvivik.helper.feature.pdf.PdfViewerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import search.SearchFragment
import search.dialog.SearchDialogFragment
import java.io.File
import java.time.Duration

/** Starts the app's Koin wiring and a host activity. */
fun startHost(): AppCompatActivity {
    // startKoin fails while a container is already running, so each caller must stop Koin
    // afterwards, as the tests' tearDown methods do.
    startKoin(AppKoinConfig(ApplicationProvider.getApplicationContext<Application>()))
    // setup drives the activity through create, start and resume before returning it.
    return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
}

/** Lets main-looper delays and background work finish. */
fun settle() = repeat(6) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

/** File search: typing finds audio, video and documents by name; a tap opens images and PDFs in their viewers; the row menu deletes and shows in files. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileopsSearchTest {
    @After fun tearDown() { stopKoin() }

    @Test fun searchFindsAllKindsAndItsMenuDeletesAndShowsInFiles() {
        val root = Environment.getExternalStorageDirectory()
        val song = File(root, "Music/holiday_song.mp3").apply { parentFile!!.mkdirs(); writeText("a") }
        val clip = File(root, "Movies/holiday_clip.mp4").apply { parentFile!!.mkdirs(); writeText("b") }
        val notes = File(root, "holiday_notes.txt").apply { writeText("c") }
        // Five files contain "holiday"; other.txt does not and must stay out of the results.
        // Parent folders are made first because writeText does not create them.
        File(root, "other.txt").writeText("d")
        val photo = File(root, "holiday_photo.png").apply { writeText("e") }; val guide = File(root, "holiday_guide.pdf").apply { writeText("f") }
        val activity = startHost()
        val results = mutableMapOf<String, Bundle>()
        // Show-in-files results arrive on the activity's manager under this key and are kept by
        // key.
        activity.supportFragmentManager.setFragmentResultListener("request_key_show_file_all_files", activity) { k, b -> results[k] = b }
        val search = SearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, search).addToBackStack(null).commit()
        settle()
        search.requireView().findViewById<EditText>(R.id.et_search).setText("holiday")
        settle()
        val rv = search.requireView().findViewById<RecyclerView>(R.id.rv_search)
        fun paths() = (rv.adapter as BaseAdapter).items.map { (it as FileListItemVisual).path }.toSet()
        // The expected set spans audio, video, text, image and PDF, so the search is not limited
        // to one media kind.
        assertEquals(setOf(song.path, clip.path, notes.path, photo.path, guide.path), paths())

        // Scrolls to the item and forces a 1080 by 1920 layout, so that a holder exists for that
        // position even when the row starts off screen.
        fun row(path: String): View {
            val index = (rv.adapter as BaseAdapter).items.indexOfFirst { (it as FileListItemVisual).path == path }
            rv.scrollToPosition(index)
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1920)
            return rv.findViewHolderForAdapterPosition(index)!!.itemView
        }
        fun openMenu(path: String): SearchDialogFragment {
            row(path).findViewById<View>(R.id.iv_menu).performClick()
            settle()
            return search.childFragmentManager.fragments.filterIsInstance<SearchDialogFragment>().single()
        }
        // Delete from the menu opens DeleteFileDialog as a child of the search screen, and it acts
        // only after its positive button is clicked.
        openMenu(notes.path).requireView().findViewById<View>(R.id.tv_delete).performClick()
        settle()
        val confirm = search.childFragmentManager.fragments.filterIsInstance<DeleteFileDialog>().single()
        ((confirm as DialogFragment).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertFalse(notes.exists())
        // The list drops the deleted path without a new query.
        assertEquals(setOf(song.path, clip.path, photo.path, guide.path), paths())
        // A tap on an image or a PDF opens it in its viewer.
        fun opened(path: String) = row(path).performClick().let { settle(); shadowOf(activity).nextStartedActivity }
        // The image viewer gets a string array of file URIs, here just the photo's.
        opened(photo.path).let { assertEquals(ImageViewerActivity::class.java.name, it.component!!.className); assertEquals(listOf(Uri.fromFile(photo).toString()), it.getStringArrayExtra("argument_images")!!.toList()) }
        // The PDF viewer gets the plain path under file_path instead of a URI.
        opened(guide.path).let { assertEquals(PdfViewerActivity::class.java.name, it.component!!.className); assertEquals(guide.path, it.getStringExtra("file_path")) }

        openMenu(song.path).requireView().findViewById<View>(R.id.tv_show_in_files).performClick()
        settle()
        assertEquals(song.path, results["request_key_show_file_all_files"]!!.getString("result_key_search_show_file"))
        // Show in files also closes the search screen.
        assertFalse(search.isAdded)
    }
}

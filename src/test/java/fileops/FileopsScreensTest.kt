/*
 * Tests four screens of the file operations, each hosted straight in the activity from startHost:
 * the files row menu, the search sort sheet, the move-to dialog in download-folder mode, and the
 * duplicates placeholder. Results come back through fragment-result listeners on the activity's
 * manager, or from Koin-held stores read after settle. The activity is built when each test
 * instance is created, and tearDown stops Koin so the next startHost can start it again.
 */
package fileops

import adapter.BaseAdapter
import android.app.Application
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.files.adapter.FileListItemVisual
import com.example.savefromNew.R
import fileinfo.FileInfoDialog
import files.menu.FilesMenuDialog
import files.moveto.view.FileMoveToDialog
import storage.Storage
import files.sorting.SortTypeFlowHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import removeduplicates.ui.DuplicatesInDevelopmentFragment
import search.SearchFragment
import sort.SortBottomSheetDialog
import sort.SortType
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileopsScreensTest {
    @After fun tearDown() { stopKoin() }

    /**
     * Runs at construction, before the test body, so startKoin happens once per test instance and
     * pairs with stopKoin in tearDown.
     */
    private val activity = startHost()
    /**
     * A getter, so each use reads the activity's current fragment manager.
     */
    private val fm get() = activity.supportFragmentManager

    /** The 4-tab screen's row menu: on the Video tab select sends the row's position; info opens the info dialog. */
    @Test fun newFilesRowMenuSelectsAndShowsInfo() {
        val clip = File(activity.filesDir, "clip.mp4").apply { writeText("abc") }
        var result: Bundle? = null
        fm.setFragmentResultListener("request_key_video_enable_select_mode", activity) { _, b -> result = b }
        // The fourth argument, 4, must come back as bundle_key_position. The menu is built anew
        // for each use because a click dismisses it.
        fun menu() = FilesMenuDialog.newInstance("clip.mp4", clip.path, "mp4", 4, 1).also { it.show(fm, null); settle() }
        val first = menu()
        // Convert is offered for this mp4 row.
        assertTrue(first.requireView().findViewById<View>(R.id.tv_convert).isShown)
        first.requireView().findViewById<View>(R.id.tv_select).performClick(); settle()
        assertEquals(4, result!!.getInt("bundle_key_position"))
        // Selecting also dismisses the menu.
        assertFalse(first.isAdded)
        menu().requireView().findViewById<View>(R.id.tv_info).performClick(); settle()
        val info = fm.fragments.filterIsInstance<FileInfoDialog>().single()
        // The info dialog shows the file's full path.
        assertEquals(clip.path, info.requireView().findViewById<android.widget.TextView>(R.id.tv_download_path_desc).text)
    }

    /** Sort chosen from the search toolbar: stored, and the results follow it. */
    @Test fun sortChoiceIsSavedAndTheResultsFollowIt() {
        val root = Environment.getExternalStorageDirectory()
        // The three names share "trip" and run a, b, c by name, so NAME_DESC must list them c, b,
        // a.
        val names = listOf("a_trip.txt", "b_trip.txt", "c_trip.txt").onEach { File(root, it).writeText(it) }
        val search = SearchFragment()
        fm.beginTransaction().add(android.R.id.content, search).commit(); settle()
        search.requireView().findViewById<EditText>(R.id.et_search).setText("trip"); settle()
        // Fires the toolbar's sort item as if tapped, which shows SortBottomSheetDialog as a child
        // of the search screen.
        search.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_sort, 0); settle()
        val dialog = search.childFragmentManager.fragments.filterIsInstance<SortBottomSheetDialog>().single()
        dialog.requireView().findViewById<View>(R.id.ll_sort_name_desc).performClick(); settle()
        // The choice is kept in the Koin-held SortTypeFlowHolder and read back as its first value.
        assertEquals(SortType.NAME_DESC, runBlocking { GlobalContext.get().get<SortTypeFlowHolder>().observeSortType().first() })
        assertFalse(dialog.isAdded)
        val rv = search.requireView().findViewById<RecyclerView>(R.id.rv_search)
        // names.reversed() is c_trip, b_trip, a_trip, so the shown results have been re-sorted to
        // the new order.
        assertEquals(names.reversed(), (rv.adapter as BaseAdapter).items.map { (it as FileListItemVisual).name })
    }

    /** The move-to dialog in its download-folder mode: the folder browsed to becomes the download path. */
    @Test fun moveToDialogPicksTheDownloadFolder() {
        val root = File(activity.filesDir, "volume").apply { mkdirs() }
        val target = File(root, "Saved").apply { mkdirs() }
        var result: Bundle? = null
        fm.setFragmentResultListener("request_key_download_path_changed", activity) { _, b -> result = b }
        // The true flag selects the download-folder mode, and root.path is the starting location.
        val dialog = FileMoveToDialog.newInstance(listOf(root.path), true).also { it.show(fm, null); settle() }
        // Pushing target onto the presenter's path stack and loading it makes target the current
        // folder, which btn_move_here then reports.
        dialog.presenter.pathStack.addLast(target.path)
        dialog.presenter.loadFiles(target.path); settle()
        dialog.requireView().findViewById<View>(R.id.btn_move_here).performClick(); settle()
        assertEquals(target.path, result!!.getString("result_key_download_path"))
        // The choice is also stored, so Storage's downloads-dir flow now yields the target.
        assertEquals(target.path, runBlocking { GlobalContext.get().get<Storage>().getDownloadsDirFlow().first() })
    }

    /** The remove-duplicates "in development" screen closes with its close icon. */
    @Test fun duplicatesInDevelopmentClosesFromItsIcon() {
        val screen = DuplicatesInDevelopmentFragment()
        fm.beginTransaction().add(android.R.id.content, screen).addToBackStack(null).commit(); settle()
        screen.requireView().findViewById<View>(R.id.iv_close).performClick(); settle()
        // A false isAdded after the click shows that the close icon removed the screen from the
        // manager.
        assertFalse(screen.isAdded)
    }
}

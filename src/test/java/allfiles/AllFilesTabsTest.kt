/*
 * Robolectric tests that start MainActivity through startOnFilesTab, write real files under the
 * emulated external storage, and drive the Files tab's pages by clicks, menu actions and back
 * presses, checking the names each page's adapter holds. The first open call of a test starts the
 * activity; later calls reuse it and only switch tabs. Every interaction is followed by settle, so
 * background loads and delayed main-thread work finish before an assertion.
 */
package allfiles

import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.files.AllFilesGridViewObject
import app.files.AllFilesLinearViewObject
import app.files.FilesAdapterModule
import com.example.savefromNew.R
import com.google.android.material.tabs.TabLayout
import delete.DeleteFileDialog
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import net.galvivik.helper.feature.pdf.PdfViewerActivity
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import search.SearchFragment
import search.dialog.SearchDialogFragment
import sharing.SharingDialogFragment
import java.io.File
import java.time.Duration

/** The Files tab's All files, Documents and Downloads-folder pages, reached from MainActivity, on files the test makes in the emulated storage. */
@RunWith(RobolectricTestRunner::class)
class AllFilesTabsTest {
    /**
     * Closes the activity only if a test started one, then stops Koin so the next test's start can
     * start it again.
     */
    @After fun tearDown() { controller?.close(); stopKoin() }

    private val root = Environment.getExternalStorageDirectory().apply { mkdirs() }
    private lateinit var activity: MainActivity
    private var controller: ActivityController<MainActivity>? = null
    /**
     * A getter, so each use finds the fragment currently tagged on the activity.
     */
    private val files get() = activity.supportFragmentManager.findFragmentByTag("files_tag")!!
    private val toolbar get() = files.requireView().findViewById<Toolbar>(R.id.toolbar)

    /**
     * Creates missing parent folders and writes the relative path as the file's text, so every
     * file is non-empty; returns the File.
     */
    private fun file(path: String) = File(root, path).apply { parentFile!!.mkdirs(); writeText(path) }
    /**
     * Each of the five rounds sleeps 50 ms of real time, for work on background threads, then
     * advances the main looper by 200 ms, running the posts due by then; one settle moves the
     * clock 1000 ms in all.
     */
    private fun settle() = repeat(5) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

    /** Starts the app on its Files tab and opens the page at [tab]; returns that page's list. */
    private fun open(tab: Int = 0): RecyclerView {
        if (!::activity.isInitialized) activity = startOnFilesTab().also { controller = it }.get()
        // Tapping the tab switches the pager; a page is then found by the tag f plus its position,
        // the tag FragmentStateAdapter gives it.
        files.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.view.performClick(); settle()
        val page = files.childFragmentManager.findFragmentByTag("f$tab")!!
        return page.requireView().findViewById(R.id.rv_all_files)
    }

    private fun menu(id: Int) { toolbar.menu.performIdentifierAction(id, 0); settle() }
    private val RecyclerView.items get() = (adapter as FilesAdapterModule).items
    /**
     * A row is either a list or a grid object; anything else makes the cast throw.
     */
    private val RecyclerView.names get() = items.map { (it as? AllFilesLinearViewObject)?.name ?: (it as AllFilesGridViewObject).name }
    /**
     * Scrolls to the row first so its view holder exists; a name not in the list gives index -1
     * and the !! fails.
     */
    private fun RecyclerView.row(name: String) = names.indexOf(name).let { scrollToPosition(it); settle(); findViewHolderForAdapterPosition(it)!!.itemView }

    @Test fun allFilesBrowsesIntoAFolderAndBack() {
        file("Music/song.mp3"); file("notes.txt")
        val list = open()
        // Sorted, since the page's order is not what this test checks.
        assertEquals(listOf("Music", "notes.txt"), list.names.sorted())
        list.row("Music").performClick(); settle()
        assertEquals(listOf("song.mp3"), list.names)
        activity.onBackPressedDispatcher.onBackPressed(); settle()
        assertEquals(listOf("Music", "notes.txt"), list.names.sorted())
    }

    @Test fun allFilesOpensEachKindInItsViewer() {
        file("a.jpg"); file("b.pdf"); file("c.txt")
        val list = open()
        list.row("a.jpg").performClick(); settle()
        // nextStartedActivity takes the oldest start off the queue, so each assertion sees the
        // intent from the click just before it.
        assertEquals(ImageViewerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        list.row("b.pdf").performClick(); settle()
        val pdf = shadowOf(activity).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, pdf.component!!.className)
        assertEquals(File(root, "b.pdf").path, pdf.getStringExtra("file_path"))
        list.row("c.txt").performClick(); settle()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // A plain text file goes out as a view intent whose content Uri carries the app's provider
        // authority.
        assertEquals("com.example.savefromNew", view.data!!.authority)
    }

    @Test fun searchShowInFilesOpensTheFilesFolderWithItsRowMarked() {
        file("Docs/holiday_notes.txt"); file("Docs/other.txt")
        val list = open()
        files.requireView().findViewById<View>(R.id.cl_search).performClick(); settle()
        val search = files.childFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        search.requireView().findViewById<EditText>(R.id.et_search).setText("holiday"); settle(); settle() // past the search's 1 s debounce
        // The search list is measured and laid out at 1080 by 1920 by hand, so its first view
        // holder is created.
        search.requireView().findViewById<RecyclerView>(R.id.rv_search).apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_menu).performClick(); settle()
        search.childFragmentManager.fragments.filterIsInstance<SearchDialogFragment>().single().requireView().findViewById<View>(R.id.tv_show_in_files).performClick(); settle()
        assertEquals(listOf("holiday_notes.txt", "other.txt"), list.names.sorted())
        // Only the matched file's row is flagged new in the folder that opened.
        assertEquals(listOf("holiday_notes.txt"), list.items.filter { (it as AllFilesLinearViewObject).isNew }.map { (it as AllFilesLinearViewObject).name })
    }

    @Test fun documentsAndDownloadsFolderListTheirFiles() {
        file("Docs/report.pdf"); file("Docs/song.mp3"); file("Download/clip.mp4"); file("Download/part.tmp")
        // Documents (tab 4) skips the mp3 beside the pdf; the Downloads page (tab 5) lists the
        // Download folder without part.tmp.
        assertEquals(listOf("report.pdf"), open(4).names)
        assertEquals(listOf("clip.mp4"), open(5).names)
    }

    @Test fun listGridToggleRedrawsAndIsKeptForTheNextPage() {
        file("a.pdf")
        val list = open()
        assertTrue(list.items.single() is AllFilesLinearViewObject)
        menu(R.id.action_display_type)
        assertTrue(list.layoutManager is GridLayoutManager && list.items.single() is AllFilesGridViewObject)
        // Opened after the toggle, so it must show the grid mode chosen on All files.
        val documents = open(4)
        assertTrue(documents.layoutManager is GridLayoutManager && documents.items.single() is AllFilesGridViewObject)
    }

    @Test fun selectionDeletesSharesAndLeavesWithBack() {
        val a = file("a.txt"); file("b.txt")
        val list = open()
        // The dialogs are added to the page fragments' own child managers, one level below the
        // Files tab.
        fun dialogs() = files.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        fun shown(id: Int) = toolbar.menu.findItem(id).isVisible
        list.row("a.txt").performLongClick(); settle()
        assertEquals(listOf("a.txt"), list.items.map { it as AllFilesLinearViewObject }.filter { it.isChecked }.map { it.name })
        menu(R.id.action_delete)
        (dialogs().filterIsInstance<DeleteFileDialog>().single().dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); settle()
        // Confirming removes the file from disk and its row from the list.
        assertFalse(a.exists()); assertEquals(listOf("b.txt"), list.names)
        menu(R.id.action_select_all)
        assertTrue((list.items.single() as AllFilesLinearViewObject).isChecked && shown(R.id.action_unselect_all))
        menu(R.id.action_share)
        assertEquals(1, dialogs().filterIsInstance<SharingDialogFragment>().size)
        activity.onBackPressedDispatcher.onBackPressed(); settle()
        // Back ends select mode: no row is left in it and the share action is hidden again.
        assertTrue(list.items.none { (it as AllFilesLinearViewObject).isSelectMode } && !shown(R.id.action_share))
    }
}

package allfiles

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.allfiles.AllFilesFragment
import app.files.AllFilesGridViewObject
import app.files.AllFilesLinearViewObject
import app.files.FilesAdapterModule
import app.files.downloads.FilesDownloadsFragment
import app.files2.DocumentsFragment
import app.toolbar2.ToolbarData
import com.example.savefromNew.R
import delete.DeleteFileDialog
import fh.AppKoinConfig
import fileitems.LayoutTypeUseCase
import kotlinx.coroutines.runBlocking
import layout.LayoutType
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import net.galvivik.helper.feature.pdf.PdfViewerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sharing.SharingDialogFragment
import java.io.File
import java.time.Duration

/** The Files screen's All files, Documents and Downloads-folder tabs on files the test makes in the emulated storage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllFilesTabsTest {
    @After fun tearDown() { stopKoin() }

    private val root = Environment.getExternalStorageDirectory().apply { mkdirs() }
    private val activity: AppCompatActivity
    private val toolbars = mutableListOf<ToolbarData>()

    init {
        startKoin(AppKoinConfig(ApplicationProvider.getApplicationContext<Application>()))
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.fc_media_player_container })
        activity.supportFragmentManager.setFragmentResultListener("request_key_files_change_toolbar", activity) { _, b ->
            toolbars += b.getParcelable<ToolbarData>("bundle_key_file_toolbar_data")!!
        }
    }

    private fun file(path: String) = File(root, path).apply { parentFile!!.mkdirs(); writeText(path) }
    private fun settle() = repeat(5) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

    private fun host(fragment: Fragment): RecyclerView {
        activity.supportFragmentManager.beginTransaction().replace(R.id.fc_media_player_container, fragment).commitNow()
        settle()
        return fragment.requireView().findViewById(R.id.rv_all_files)
    }

    private val RecyclerView.items get() = (adapter as FilesAdapterModule).items
    private val RecyclerView.names get() = items.map { (it as? AllFilesLinearViewObject)?.name ?: (it as AllFilesGridViewObject).name }
    private fun RecyclerView.row(name: String) = names.indexOf(name).let { scrollToPosition(it); settle(); findViewHolderForAdapterPosition(it)!!.itemView }

    @Test fun allFilesBrowsesIntoAFolderAndBack() {
        file("Music/song.mp3"); file("notes.txt")
        val list = host(AllFilesFragment())
        assertEquals(listOf("Music", "notes.txt"), list.names.sorted())
        list.row("Music").performClick(); settle()
        assertEquals(listOf("song.mp3"), list.names)
        activity.onBackPressedDispatcher.onBackPressed(); settle()
        assertEquals(listOf("Music", "notes.txt"), list.names.sorted())
    }

    @Test fun allFilesOpensEachKindInItsViewer() {
        file("a.jpg"); file("b.pdf"); file("c.txt")
        val list = host(AllFilesFragment())
        list.row("a.jpg").performClick(); settle()
        assertEquals(ImageViewerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        list.row("b.pdf").performClick(); settle()
        val pdf = shadowOf(activity).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, pdf.component!!.className)
        assertEquals(File(root, "b.pdf").path, pdf.getStringExtra("file_path"))
        list.row("c.txt").performClick(); settle()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("com.example.savefromNew", view.data!!.authority)
    }

    @Test fun documentsAndDownloadsFolderListTheirFiles() {
        file("Docs/report.pdf"); file("Docs/song.mp3"); file("Download/clip.mp4"); file("Download/part.tmp")
        assertEquals(listOf("report.pdf"), host(DocumentsFragment()).names)
        assertEquals(listOf("clip.mp4"), host(FilesDownloadsFragment()).names)
    }

    @Test fun listGridToggleRedrawsAndIsKeptForTheNextVisit() {
        file("a.txt")
        val list = host(AllFilesFragment())
        assertTrue(list.items.single() is AllFilesLinearViewObject)
        runBlocking { GlobalContext.get().get<LayoutTypeUseCase>().setLayoutType(LayoutType.GRID).collect {} }
        settle()
        assertTrue(list.layoutManager is GridLayoutManager && list.items.single() is AllFilesGridViewObject)
        val next = host(AllFilesFragment())
        assertTrue(next.layoutManager is GridLayoutManager && next.items.single() is AllFilesGridViewObject)
    }

    @Test fun selectionDeletesSharesAndLeavesWithBack() {
        val a = file("a.txt"); file("b.txt")
        val list = host(AllFilesFragment())
        fun dialogs() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        fun toolbar(id: Int) { activity.supportFragmentManager.setFragmentResult("request_key_handle_click_toolbar_menu_all_files", bundleOf("bundle_key_item_id" to id)); settle() }
        list.row("a.txt").performLongClick(); settle()
        assertEquals(listOf("a.txt"), list.items.map { it as AllFilesLinearViewObject }.filter { it.isChecked }.map { it.name })
        toolbar(R.id.action_delete)
        (dialogs().filterIsInstance<DeleteFileDialog>().single().dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); settle()
        assertFalse(a.exists()); assertEquals(listOf("b.txt"), list.names)
        toolbar(R.id.action_select_all)
        assertTrue((list.items.single() as AllFilesLinearViewObject).isChecked)
        assertTrue(R.id.action_unselect_all in toolbars.last().visibleIcons)
        toolbar(R.id.action_share)
        assertEquals(1, dialogs().filterIsInstance<SharingDialogFragment>().size)
        activity.onBackPressedDispatcher.onBackPressed(); settle()
        assertTrue(list.items.none { (it as AllFilesLinearViewObject).isSelectMode })
        assertEquals(null, toolbars.last().navigationIcon)
    }
}

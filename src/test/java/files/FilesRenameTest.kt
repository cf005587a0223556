/*
 * Tests renaming in two settings. First, RenameDialogFragment is hosted alone over a plain
 * activity: empty and already-used names are refused, a valid one renames the file on disk, and a
 * fragment result is posted. Second, the app starts on its Files tab and reaches the same dialog
 * through a row's menu, then checks the list adapter's names. tearDown stops Koin after each test
 * so the next can start it again.
 */
package files

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.os.Environment
import android.view.View
import allfiles.startOnFilesTab
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.files.AllFilesLinearViewObject
import app.files.FilesAdapterModule
import app.files.menu.FilesMenuDialog
import app.rename.RenameDialogFragment
import com.example.savefromNew.R
import com.google.android.material.textfield.TextInputLayout
import net.galvivik.helper.App
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilesRenameTest {
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Only the second test sets controller, so close() runs only after that test.
     */
    @After fun tearDown() { controller?.close(); stopKoin() }

    @Test fun renameRefusesEmptyAndTakenNamesThenRenamesOnDisk() {
        val activity = startFilesHost()
        val dir = File(activity.filesDir, "rename").apply { mkdirs() }
        val file = File(dir, "old.mp4").apply { writeText("x") }
        File(dir, "taken.mp4").writeText("y")
        var result: Bundle? = null
        // Collects the Bundle posted under the request key "key" given to newInstance below; if
        // nothing is posted, result stays null and the final !! checks fail.
        activity.supportFragmentManager.setFragmentResultListener("key", activity) { _, b -> result = b }
        val fragment = RenameDialogFragment.newInstance(3, "old", file.path, "key")
        fragment.show(activity.supportFragmentManager, null)
        // show() commits its transaction asynchronously, so the main looper must run before
        // fragment.dialog exists.
        idle()
        val dialog = fragment.dialog as AlertDialog
        val input = dialog.findViewById<TextInputLayout>(R.id.til_name)!!
        assertEquals("old", input.editText!!.text.toString())
        // Each attempt only replaces the text, presses OK and runs the looper, because a refused
        // name leaves the same dialog and input open for the next call.
        fun ok(name: String) { input.editText!!.setText(name); dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle() }

        ok("")
        assertEquals(activity.getString(R.string.rename_empty_name), input.error)
        // Only taken.mp4 exists, so refusing "taken" shows that the check adds the old file's
        // ".mp4" to the typed name.
        ok("taken")
        assertEquals(activity.getString(R.string.rename_file_name_already_exists), input.error)
        ok("new")
        assertTrue(File(dir, "new.mp4").exists())
        assertFalse(file.exists())
        // The result carries the typed name without its extension, and the position 3 given to
        // newInstance comes back unchanged.
        assertEquals("new", result!!.getString("result_key_rename"))
        assertEquals(3, result!!.getInt("argument_position"))
    }

    /** All files, from the app's start: a row's menu → Rename gives the row the new name, with the file's extension (a folder has none). */
    @Test @Config(application = App::class) fun renamedRowInAllFilesKeepsItsExtension() {
        val root = Environment.getExternalStorageDirectory()
        File(root, "notes.txt").apply { parentFile!!.mkdirs(); writeText("n") }
        File(root, "docs").mkdirs()
        controller = startOnFilesTab(); settle()
        val page = controller!!.get().supportFragmentManager.findFragmentByTag("files_tag")!!.childFragmentManager.findFragmentByTag("f0")!!
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_all_files)
        // Every adapter item is cast to AllFilesLinearViewObject, so any other row type fails the
        // test here.
        fun names() = (list.adapter as FilesAdapterModule).items.map { (it as AllFilesLinearViewObject).name }
        fun rename(row: String, name: String) {
            // Scrolling first gets the row bound, since findViewHolderForAdapterPosition returns
            // null for a position with no view holder. The index is looked up again after settle
            // because the list may have changed.
            list.scrollToPosition(names().indexOf(row)); settle()
            list.findViewHolderForAdapterPosition(names().indexOf(row))!!.itemView.findViewById<View>(R.id.iv_menu).performClick(); settle()
            page.childFragmentManager.fragments.single { it is FilesMenuDialog }.requireView().findViewById<View>(R.id.tv_rename).performClick(); settle()
            val dialog = (page.childFragmentManager.fragments.single { it is RenameDialogFragment } as RenameDialogFragment).dialog as AlertDialog
            dialog.findViewById<TextInputLayout>(R.id.til_name)!!.editText!!.setText(name)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); settle()
        }
        rename("docs", "papers")
        assertTrue(File(root, "papers").isDirectory)
        assertTrue("papers" in names())
        rename("notes.txt", "renamed_notes")
        assertTrue(File(root, "renamed_notes.txt").exists())
        // Only the file gains an extension: the folder becomes "papers", and notes.txt becomes
        // "renamed_notes.txt".
        assertEquals("renamed_notes.txt", names().single { it.startsWith("renamed") })
    }
}

/*
 * Shows each file dialog through show, meaning DialogFragment.show on the activity's manager
 * followed by idle, and checks its effect on files under the activity's files dir and the results
 * it sends. listen collects results into one map keyed by request key. startFilesHost builds the
 * host when each test instance is created, and Koin is stopped after each test.
 */
package files

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.files.createfolder.CreateFolderFragment
import app.files.menu.FilesMenuDialog
import app.rename.RenameDialogFragment
import app.viewmodel.FileListHolder
import com.example.savefromNew.R
import com.google.android.material.textfield.TextInputLayout
import delete.DeleteFileDialog
import fileinfo.FileInfoDialog
import files.moveto.view.FileMoveToDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sharing.SharingDialogFragment
import java.io.File

/** The file operations' dialogs, each shown as its callers show it, on files the test makes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilesDialogsTest {
    @After fun tearDown() { stopKoin() }

    private val activity = startFilesHost()
    private val dir = File(activity.filesDir, "files").apply { mkdirs() }
    private val results = mutableMapOf<String, Bundle>()

    /**
     * Each key gets its own listener; a later result for a key replaces the earlier one in the
     * map.
     */
    private fun listen(key: String) = activity.supportFragmentManager.setFragmentResultListener(key, activity) { k, b -> results[k] = b }
    /**
     * Returns the same fragment, so the caller can chain on it once it is shown and the looper has
     * idled.
     */
    private fun <T : DialogFragment> show(fragment: T): T = fragment.also { it.show(activity.supportFragmentManager, null); idle() }
    /**
     * The cast requires a dialog backed by an AlertDialog; clicking its positive button stands in
     * for the user's confirm.
     */
    private fun DialogFragment.positive() { (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle() }

    @Test fun deleteConfirmRemovesFilesAndReportsThem() {
        val a = File(dir, "a.txt").apply { writeText("a") }
        val folder = File(dir, "sub").apply { mkdirs(); File(this, "b.txt").writeText("b") }
        val holder = GlobalContext.get().get<FileListHolder>()
        // Seeds the Koin-held FileListHolder so its removedPaths can be checked afterwards; the
        // seeded item is not among the deleted files.
        holder.setFiles(listOf(app.viewmodel.FileItem("x.mp3", "/x/x.mp3", "mp3", 0)))
        listen("deleted")
        // A plain file and a folder holding b.txt are deleted in one confirm.
        show(DeleteFileDialog.newInstance("deleted", listOf(a.path, folder.path))).positive()
        settle()
        assertFalse(a.exists()); assertFalse(folder.exists())
        // The reported list keeps the paths in the order given, and names the folder itself rather
        // than its contents.
        assertEquals(listOf(a.path, folder.path), results["deleted"]!!.getStringArrayList("deleted_files"))
        // removedPaths, by contrast, also holds a file that was inside the deleted folder.
        assertTrue(File(folder, "b.txt").path in holder.removedPaths.value)
    }

    @Test fun createFolderRefusesEmptyAndExistingNames() {
        File(dir, "taken").mkdirs()
        listen("created")
        val fragment = show(CreateFolderFragment.newInstance(dir.path, "created"))
        val binding = fragment.binding!!
        fun create(name: String) { binding.textInputLayout.editText!!.setText(name); binding.btnCreate.performClick(); idle() }
        // An empty name and then an existing name must each set an error on the input layout
        // instead of creating a folder.
        create("")
        assertEquals(activity.getString(R.string.files_folder_name_is_empty), binding.textInputLayout.error)
        create("taken")
        assertEquals(activity.getString(R.string.files_folder_already_exists), binding.textInputLayout.error)
        create("music")
        assertTrue(File(dir, "music").isDirectory)
        // The result carries the new folder's full path.
        assertEquals(File(dir, "music").path, results["created"]!!.getString("result_key_path"))
    }

    @Test fun shareSendsFileProviderUris() {
        val a = File(dir, "a.txt").apply { writeText("a") }
        show(SharingDialogFragment.newInstance("shared", listOf(a.path))).positive()
        // The positive button starts a chooser, and its EXTRA_INTENT is the actual send intent.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // The file is shared as a content URI under the app's authority, not as a file path.
        assertEquals("content", uri.scheme); assertEquals("com.example.savefromNew", uri.authority)
    }

    @Test fun fileInfoShowsTheFieldsAndHidesAnEmptyDuration() {
        val fragment = show(FileInfoDialog.newInstance("pdf", "/x/a.pdf", "01.01.2026", "1.0 KB", "", "", R.drawable.ic_app_type_pdf))
        val view = fragment.requireView()
        assertEquals("/x/a.pdf", view.findViewById<TextView>(R.id.tv_download_path_desc).text)
        assertEquals("1.0 KB", view.findViewById<TextView>(R.id.tv_weight_desc).text)
        // With an empty duration the duration row is hidden rather than shown blank.
        assertFalse(view.findViewById<TextView>(R.id.tv_duration_desc).isShown)
    }

    @Test fun fileMenuRenameOpensTheRenameDialogWithTheBaseName() {
        val a = File(dir, "song.mp3").apply { writeText("a") }
        val menu = show(FilesMenuDialog.newInstance("song.mp3", a.path, "mp3", 2, 0))
        // Rename opens RenameDialogFragment on the activity's manager.
        menu.requireView().findViewById<TextView>(R.id.tv_rename).performClick(); idle()
        val rename = activity.supportFragmentManager.fragments.filterIsInstance<RenameDialogFragment>().single()
        // The name field holds the name without its extension, song from song.mp3.
        assertEquals("song", (rename.dialog as AlertDialog).findViewById<TextInputLayout>(R.id.til_name)!!.editText!!.text.toString())
    }

    @Test fun moveToMovesTheSelectionIntoTheChosenFolder() {
        val a = File(dir, "a.mp4").apply { writeText("a") }
        val target = File(dir, "target").apply { mkdirs() }
        listen("request_key_file_moved_all_files")
        // The false flag selects plain move mode, and the selection is a.mp4 alone.
        val fragment = show(FileMoveToDialog.newInstance(listOf(a.path), false))
        // As in the download-folder test, the push and the load make target the current folder.
        fragment.presenter.pathStack.addLast(target.path)
        fragment.presenter.loadFiles(target.path); idle()
        fragment.requireView().findViewById<android.view.View>(R.id.btn_move_here).performClick()
        settle()
        // The file lands in target under the same name and is gone from its old place.
        assertTrue(File(target, "a.mp4").exists()); assertFalse(a.exists())
        assertTrue("request_key_file_moved_all_files" in results)
    }
}

package files

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.rename.RenameDialogFragment
import com.example.savefromNew.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilesRenameTest {
    @After fun tearDown() { stopKoin() }

    @Test fun renameRefusesEmptyAndTakenNamesThenRenamesOnDisk() {
        val activity = startFilesHost()
        val dir = File(activity.filesDir, "rename").apply { mkdirs() }
        val file = File(dir, "old.mp4").apply { writeText("x") }
        File(dir, "taken.mp4").writeText("y")
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener("key", activity) { _, b -> result = b }
        val fragment = RenameDialogFragment.newInstance(3, "old", file.path, "key")
        fragment.show(activity.supportFragmentManager, null)
        idle()
        val dialog = fragment.dialog as AlertDialog
        val input = dialog.findViewById<TextInputLayout>(R.id.til_name)!!
        assertEquals("old", input.editText!!.text.toString())
        fun ok(name: String) { input.editText!!.setText(name); dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle() }

        ok("")
        assertEquals(activity.getString(R.string.rename_empty_name), input.error)
        ok("taken")
        assertEquals(activity.getString(R.string.rename_file_name_already_exists), input.error)
        ok("new")
        assertTrue(File(dir, "new.mp4").exists())
        assertFalse(file.exists())
        assertEquals("new", result!!.getString("result_key_rename"))
        assertEquals(3, result!!.getInt("argument_position"))
    }
}

package net.galvivik.helper.feature.rename

import app.drm.Analytics
import android.content.Context
import android.os.Bundle
import moxy.MvpPresenter
import app.rename.RenameView
import com.example.savefromNew.R
import storage.Storage
import zalnovel.FileTypes
import java.io.File

class RenameFilePresenter(
    private val context: Context,
    val analytics: Analytics,
    private val fileStorage: Storage,
    arguments: Bundle
) : MvpPresenter<RenameView>() {
    /**
     * A missing name, path or request key makes construction throw IllegalStateException.
     */
    private val fileName = arguments.getString("argument_file_name") ?: throw IllegalStateException("Not found argument")
    private val filePath = arguments.getString("argument_file_path") ?: throw IllegalStateException("Not found argument")
    private val requestKey = arguments.getString("argument_request_key") ?: throw IllegalStateException("Not found argument")
    /**
     * getInt returns 0 when the key is absent, so a missing position is read as 0.
     */
    private val position = arguments.getInt("argument_position")

    override fun onFirstViewAttach() {
        viewState.setFileName(fileName)
    }

    /**
     * Renames the file on disk, keeping its extension. An empty name or one already taken in the
     * folder is refused with an error; a name with disallowed characters is ignored.
     */
    fun sendResult(newName: String) {
        if (newName.isEmpty()) {
            viewState.setNameError(R.string.rename_empty_name)
            return
        }
        if (FILE_NAME_PATTERN.containsMatchIn(newName)) return
        val file = File(filePath)
        val ext = file.extension
        val suffix = if (ext.isEmpty()) "" else ".$ext"
        val renamedFile = File(filePath.dropLast((fileName + suffix).length) + newName + suffix)
        if (renamedFile.exists()) {
            viewState.setNameError(R.string.rename_file_name_already_exists)
        } else if (file.renameTo(renamedFile)) {
            if (FileTypes.isMediaExtension(ext)) fileStorage.scanFiles(renamedFile.path, file.path)
            viewState.sendResult(position, newName, requestKey)
            viewState.clearAndDismiss()
        }
        analytics.logEvent("files_rename", mapOf("file_format" to ext))
    }

    companion object {
        // Runs of characters that are not allowed in a file name
        internal val FILE_NAME_PATTERN = Regex("[^\\w<\\-_=()&#~]+")
    }
}

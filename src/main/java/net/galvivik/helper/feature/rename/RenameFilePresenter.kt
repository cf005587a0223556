package net.galvivik.helper.feature.rename

import app.drm.Analytics
import android.content.Context
import android.os.Bundle
import moxy.MvpPresenter
import app.rename.RenameView
import storage.Storage

class RenameFilePresenter(
    private val context: Context,
    private val analytics: Analytics,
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

    companion object {
        // Runs of characters that are not allowed in a file name
        internal val FILE_NAME_PATTERN = Regex("[^\\w<\\-_=()&#~]+")
    }
}

/*
 * Routes the dialog's fragment results: a folder-created result reloads the presenter's current
 * path, and any other request key is ignored.
 */
package files.moveto.view

import android.os.Bundle

internal class RequestKeyListener(private val dialog: FileMoveToDialog) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        val presenter = dialog.presenter
        when (requestKey) {
            "request_key_move_to_folder_created" -> presenter.loadFiles(presenter.currentPath)
        }
    }
}

/*
 * Picks a viewer by the first listed file's type and passes it the clicked file's index.
 */
package app.allfiles

import zalnovel.FileTypes
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import app.viewmodel.FileItem

class OpenFileCoroutine(private val files: List<FileItem>, private val file: FileItem, private val presenter: BaseFilesPresenter) {
    fun run() {
        val index = files.indexOfFirst { it.path == file.path }
        // An empty list opens nothing; a path that is not found gives index -1.
        files.firstOrNull()?.let {
            if (FileTypes.isImage(it.extension)) presenter.viewState.showMessage(index)
            else presenter.viewState.showErrorMessage(index, file.name)
        }
    }
}

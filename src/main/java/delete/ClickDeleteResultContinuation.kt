/*
 * Finishes a delete click. On success it sends the paths back, logs their extensions and closes
 * the dialog. On failure it shows an error toast and then closes.
 */
package delete

import zalnovel.FileTypes
import net.galvivik.helper.feature.delete.DeleteFilePresenter

suspend fun DeleteFilePresenter.clickDeleteResult(filesDeleted: Boolean) {
    if (filesDeleted) {
        // With an empty request key, no result is sent.
        if (requestKey.isNotEmpty()) {
            viewState.returnDeletedFiles(requestKey, filePaths)
        }
        with(analytics) {
            logEvent(
                "files_delete",
                mapOf("file_format" to filePaths.map {
                    FileTypes.getExtension(it)
                }.toString())
            )
        }
        viewState.dismissDialog()
    } else {
        viewState.showErrorToast()
        viewState.dismissDialog()
    }
}

/*
 * Finds the tapped item's position by path, then opens the image viewer or posts a files-viewer
 * event.
 */
package downloads.ui

import app.events.ShowFilesViewerEvent
import app.viewmodel.FileItem
import zalnovel.FileTypes
import net.galvivik.helper.feature.files.children.downloads.DownloadsPresenter

internal fun DownloadsPresenter.openFile(items: List<FileItem>, item: FileItem) {
    // This gives -1 when no item has the same path, and an empty list opens nothing.
    val position = items.indexOfFirst { it.path == item.path }
    // The type of the first item decides which viewer is opened
    items.firstOrNull().also {
        when {
            it == null -> Unit

            FileTypes.isImage(it.extension) -> viewState.openImageViewer(position)

            else -> viewState.postEvent(ShowFilesViewerEvent(position))
        }
    }
}

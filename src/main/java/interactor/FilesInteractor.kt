/*
 * Lists a folder's direct children for the file screens, reads them once per call and sorts them
 * by whatever sort type is stored at that moment; observeFiles and observeFolderFiles return
 * exactly the getFiles flow.
 */
package interactor

import app.viewmodel.FileItem
import files.sorting.SortTypeFlowHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import sort.SortHelper
import zalnovel.FileTypes
import java.io.File

/**
 * The direct children of a folder as FileItems (folders carry FileTypes.FOLDER as extension),
 * in the stored sort order.
 */
class FilesInteractor(private val sortTypeFlowHolder: SortTypeFlowHolder) {
    /**
     * take(1) reads the current sort type and then completes, so each flow emits one sorted list;
     * a later sort change does not re-list the folder.
     */
    fun getFiles(path: String): Flow<List<FileItem>> = sortTypeFlowHolder.observeSortType().take(1)
        .map { sortType -> SortHelper.sortFoldersFirst(list(path), sortType) }
        .flowOn(Dispatchers.IO)

    fun observeFiles(path: String) = getFiles(path)
    fun observeFolderFiles(path: String) = getFiles(path)

    /**
     * orEmpty turns the null that listFiles gives for a missing path, a non-folder or a failed
     * read into an empty list.
     */
    private fun list(path: String) = File(path).listFiles().orEmpty().map {
        if (it.isDirectory) FileItem(it.name, it.path, FileTypes.FOLDER, it.lastModified())
        else FileItem(it.name, it.path, it.extension, it.lastModified(), it.length())
    }
}

package interactor

import app.viewmodel.FileItem
import files.sorting.SortTypeFlowHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import sort.SortHelper
import storage.Storage
import zalnovel.FileTypes
import java.io.File

/**
 * The files of one kind found anywhere under the storage root, in the stored sort order.
 * The kind is the Files screen's tab index; 4 (documents) is the one the app asks for.
 */
class ChooserInteractor(private val storage: Storage, private val sortTypeFlowHolder: SortTypeFlowHolder) {
    fun observeFilesByType(type: Int): Flow<List<FileItem>> = sortTypeFlowHolder.observeSortType().take(1)
        .map { sortType -> SortHelper.sortAll(find { type == DOCUMENTS && FileTypes.isDocument(it) }, sortType) }
        .flowOn(Dispatchers.IO)

    private fun find(test: (String) -> Boolean) = File(storage.getExternalStorageRoot()).walk()
        .filter { it.isFile && test(it.extension) }
        .map { FileItem(it.name, it.path, it.extension, it.lastModified(), it.length()) }
        .toList()

    private companion object {
        const val DOCUMENTS = 4
    }
}

/*
 * Searches external storage for document, image and media files whose names contain a query, and
 * emits them sorted with folders first. For each query, SearchFlowFactory subscribes to the sort
 * type. flatMapConcat reruns the whole recursive findFiles walk on every sort emission, queueing
 * the runs one after another.
 */
package app.files.search

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import app.viewmodel.FileItem
import app.viewmodel.FlowViewModelBase
import files.sorting.SortTypeFlowHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import sort.SortHelper
import storage.Storage
import java.io.File

class SearchFilesUseCase(
    private val dispatchers: SortTypeFlowHolder,
    private val storage: Storage,
) : FlowViewModelBase<String, List<FileItem>>(1) {

    override fun argStateFactory() = flowFactory

    private val flowFactory = SearchFlowFactory()

    inner class SearchFlowFactory : (String) -> Flow<List<FileItem>> {
        override fun invoke(query: String) = dispatchers.observeSortType().flatMapConcat {
            flow<List<FileItem>> {
                // A blank query, for example only spaces, skips the disk walk and emits an empty
                // list.
                val items = if (query.isNotBlank()) {
                    val files = File(storage.getExternalStorageRoot() + "/")
                    findFiles(files, query).toList()
                } else {
                    emptyList()
                }
                emit(SortHelper.sortFoldersFirst(items, it))
            }
        }
    }

    companion object {
        // Walks the directory tree below [file] and collects matching files whose name contains [query].
        fun findFiles(file: File, query: String): HashSet<FileItem> {
            val allFiles = HashSet<FileItem>()
            // listFiles returns null for non-directories and unreadable folders, which ends that
            // branch with an empty set.
            if (file.listFiles() == null) return allFiles
            val files = file.listFiles() ?: emptyArray()
            for (value in files) {
                if (value.isDirectory) {
                    // Subdirectories are searched recursively, but directories themselves are
                    // never added; only matching files are.
                    allFiles.addAll(findFiles(value, query))
                } else if (value.name.contains(query, ignoreCase = true) && (value.extension.isDocument || value.extension.isImage || value.extension.isMedia)) {
                    // Duration is read only for video and audio. A missing or non-numeric value,
                    // or a path the retriever rejects with IllegalArgumentException, gives 0.
                    val videoLength = if (value.extension.isVideo || value.extension.isAudio) {
                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(value.path)
                            (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L)
                        } catch (e: IllegalArgumentException) {
                            0L
                        } finally {
                            // Releasing in finally frees the native retriever even when
                            // setDataSource throws.
                            retriever.release()
                        }
                    } else 0L
                    // The extension is derived from the file URI through MimeTypeMap rather than
                    // taken from File.extension.
                    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(value).toString())
                    allFiles.add(FileItem(value.name, value.path, fileExtension, value.lastModified(), value.length(), videoLength))
                }
            }

            return allFiles
        }

    }
}

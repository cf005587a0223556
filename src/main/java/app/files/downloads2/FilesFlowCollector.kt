/*
 * Builds a cold flow of downloaded files. flowFor walks the default download path recursively with
 * RecursiveFileScanner, filters the items by type and duration, sorts them with SortHelper for the
 * given sort type, and emits the result once. Nothing is cached, so every collection rescans the
 * disk.
 */
package app.files.downloads2

import sort.SortType
import sort.SortHelper
import zalnovel.FileTypes
import app.viewmodel.FileItem
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.flow.flow

class FilesFlowCollector(private val useCase: FilesFlowUseCase) {

    class RecursiveFileScanner {

        /**
         * Depth-first: recurses into each subdirectory and appends every non-directory entry to
         * the shared result list. A folder whose listFiles returns null is skipped without error.
         */
        fun collectFiles(folder: File, result: ArrayList<FileItem>) {
            folder.listFiles()?.forEach {
                if (it.isDirectory) collectFiles(it, result)
                else {
                    with(it) {
                        result.add(
                            FileItem(
                                name = name,
                                path = path,
                                extension = extension,
                                date = lastModified(),
                                size = length(),
                                duration = FileTypes.getDuration(it)
                            )
                        )
                    }
                }
            }
        }
    }

    fun flowFor(sortType: SortType) = flow {
        val items = arrayListOf<FileItem>()
        with(RecursiveFileScanner()) {
            collectFiles(File(useCase.storage.getDefaultDownloadPath()), items)
        }
        // Keeps media files with a known duration and all images
        val filtered = items.filter {
            (FileTypes.isMedia(it.extension) && it.duration > 0L) ||
                    (FileTypes.isVideo(it.extension) && it.duration > 0L) || FileTypes.isImage(it.extension)
        }
        // This is the only emission, so the flow completes right after it.
        emit(SortHelper.sortAll(filtered, sortType))
    }
}

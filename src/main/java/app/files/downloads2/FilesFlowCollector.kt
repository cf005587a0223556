package app.files.downloads2

import sort.SortType
import app.sort.sortAll
import app.utils.getDuration
import app.utils.isImage
import app.utils.isMedia
import app.utils.isVideo
import app.viewmodel.FileItem
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.flow.flow

class FilesFlowCollector(private val useCase: FilesFlowUseCase) {

    class RecursiveFileScanner {

        /**
         * Depth-first walk. Only files are added, never directories. listFiles returns null for
         * unreadable paths, which are skipped silently.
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
                                duration = it.getDuration()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Each collection rescans the whole download folder and emits exactly one sorted list. An
     * empty or missing folder emits an empty list.
     */
    fun flowFor(sortType: SortType) = flow {
        val items = arrayListOf<FileItem>()
        with(RecursiveFileScanner()) {
            collectFiles(File(useCase.storage.getDefaultDownloadPath()), items)
        }
        // Keeps media files with a known duration and all images
        val filtered = items.filter {
            (it.extension.isMedia && it.duration > 0L) ||
                    (it.extension.isVideo && it.duration > 0L) || it.extension.isImage
        }
        emit(filtered.sortAll(sortType))
    }
}

package delete

import android.content.Context
import app.viewmodel.FileListHolder
import app.viewmodel.FlowViewModelBase
import files.isDownloadPath
import files.isMediaFileName
import files.isMediaPath
import files.removeFromMediaStore
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import storage.Storage

class DeleteFilesUseCase(
    private val context: Context,
    private val scanner: Storage,
    private val repository: FileListHolder
) : FlowViewModelBase<List<String>, Boolean>(1) {

    /**
     * Factory that produces the handler for deletion of files
     * */
    override val argStateFactory: (List<String>) -> Flow<Boolean> = { paths: List<String> ->
        var resultFlow: Flow<Boolean>
        if (paths.isEmpty())
            resultFlow = flowOf(false)
        else {
            // For each path, return a flow that emits all the files in that path
            val filesFlow = paths.asFlow()
                .onStart { }
                .flatMapConcat { getFilesRecursivelyFlow(it) }

            // Delete Files
            val deletedFlow = zalnovel.flatMapThrough(filesFlow) { permanentlyDelete(it) }

            // Notify MediaStore and Scan Media
            val notifiedFlow = zalnovel.flatMapThrough(deletedFlow) { notifyMediaStore(it) }

            // Update Repository
            val updatedFlow = zalnovel.flatMapThrough(notifiedFlow) { removeFromFileRepository(it) }

            // Only the last list counts; any result means the deletion went through
            resultFlow = skipUntilLast(updatedFlow).map { true }
        }
        resultFlow
    }

    /**
     * Emits the given path and everything below it as one list
     * */
    private fun getFilesRecursivelyFlow(path: String): Flow<List<File>> = flow {
        val file: File = File(path)
        // For a directory the walk lists it before its contents, e.g. "a" with "a/b.jpg" gives [a,
        // a/b.jpg], so the reversed deletion removes the file before its directory.
        emit(file.walk().toList())
    }

    /**
     * Permanently delete files
     * */
    private fun permanentlyDelete(files: List<File>): Flow<Unit> = flow {
        // Children come after their parents in the walk, so delete from the end
        files.asReversed().forEach { file -> file.delete() }
        emit(Unit)
    }

    /**
     * Notify the media store and also scan a media
     * */
    private fun notifyMediaStore(files: List<File>): Flow<Unit> = flow {
        files.forEach { file ->
            if (file.extension.isMediaFileName()) {
                // Only files whose extension counts as media get the store removal and the rescan,
                // in that order.
                file.removeFromMediaStore(context)
                scanner.scanFile(file.path)
            }
        }
        emit(Unit)
    }

    /**
     * Update Repository
     * */
    private fun removeFromFileRepository(files: List<File>): Flow<Unit> = flow {
        val paths = files
            .filter { file -> !file.isDirectory() }
            .map { file -> file.path }
        val entries = repository.entries
        // Only the first entry's type decides whether paths are published; with no entries nothing
        // is published.
        if (entries.isNotEmpty() && (entries[0].path.isMediaPath() || entries[0].path.isDownloadPath())) {
            // Each call replaces the previous value, so several input paths publish one list after
            // another.
            repository.removedPaths.value = paths
        }
        emit(Unit)
    }

    /**
     * Collects the whole upstream and emits only its last non-null value
     * */
    private fun <T> skipUntilLast(upstream: Flow<T>): Flow<T> = flow {
        // This waits for the whole upstream to finish; an empty upstream or a null last value
        // emits nothing, so the result then emits nothing rather than false.
        val last = upstream.lastOrNull()
        if (last != null) {
            emit(last)
        }
    }

}

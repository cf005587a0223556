/*
 * Builds one FileItem per requested path, in request order. Size and date come from the file
 * system, duration comes from the first cached entry with a matching path, and the whole list is
 * emitted once.
 */
package app.playlist

import app.viewmodel.FileItem
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class PlayListFileLoader(
    private val useCase: PlayListFlowUseCase,
    private val paths: List<String>
) {

    suspend fun load(
        flowScope: FlowCollector<List<FileItem>>
    ) {
        // The entries are copied once, so every path is matched against the same snapshot.
        val cached = useCase.dataSource.entries.toList()
        val fileItems = paths.map { path ->
            // The first known item with the same path supplies the duration
            val item = cached.firstOrNull { it.path == path }
            // A path with no cached entry gets duration 0. For example, a missing file with no
            // entry appears with duration, size and date all 0.
            val duration = item?.duration ?: 0L
            val file = File(path)
            FileItem(
                name = file.name,
                path = file.path,
                extension = file.extension,
                date = file.lastModified(),
                size = file.length(),
                duration = duration
            )
        }
        flowScope.emit(fileItems)
    }
}

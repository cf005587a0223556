/*
 * Provides a cold flow that loads playlist items for a list of paths through PlayListFileLoader,
 * using the FileListHolder as the duration source.
 */
package app.playlist

import app.viewmodel.FileItem
import app.viewmodel.FileListHolder
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PlayListFlowUseCase(
    val dataSource: FileListHolder
) : FlowViewModelBase<List<String>, List<FileItem>>() {

    /**
     * Each collection creates a fresh loader, so file sizes, dates and cached durations are read
     * again each time.
     */
    private val playListFunction: (List<String>) -> Flow<List<FileItem>> = { paths ->
        flow {
            PlayListFileLoader(
                useCase = this@PlayListFlowUseCase,
                paths = paths
            ).load(this)
        }
    }

    override fun argStateFactory(): (List<String>) -> Flow<List<FileItem>> = playListFunction
}

package app.downloads5

import kotlinx.coroutines.flow.flow
import net.galvivik.helper.lib.downloads.service.DownloadsManager

/** Loads the saved download with the given id */
internal class RemoveEntityFlowJob(
    private val manager: DownloadsManager,
    private val id: Long,
) {
    /**
     * The lookup runs on each collection and emits exactly once.
     */
    operator fun invoke() = flow {
        emit(manager.database.downloadDao().getById(id))
    }
}

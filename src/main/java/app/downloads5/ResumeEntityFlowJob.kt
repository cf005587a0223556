package app.downloads5

import kotlinx.coroutines.flow.flow
import net.galvivik.helper.lib.downloads.service.DownloadsManager

/** Loads the saved download with the given id */
internal class ResumeEntityFlowJob(
    private val manager: DownloadsManager,
    private val id: Long,
) {

    /**
     * Same lookup as the removal variant, run on each collection.
     */
    operator fun invoke() = flow {
        emit(manager.database.downloadDao().getById(id))
    }
}

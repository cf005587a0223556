package app.downloads5

import download.DownloadItem
import kotlinx.coroutines.flow.Flow
import net.galvivik.helper.lib.downloads.service.DownloadsManager

/** Resumes the found download in the gateway, then waits for its completion */
internal class ResumeEntityJob(
    private val entity: DownloadItem,
    private val manager: DownloadsManager,
) {
    operator fun invoke(): Flow<Unit> {
        manager.repository.resume(entity.id)
        return manager.repository.observeCompletion(entity.id)
    }
}

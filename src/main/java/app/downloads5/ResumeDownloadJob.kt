/*
 * Hands a found saved download to ResumeEntityJob. A missing one yields a single Unit, so
 * downstream steps still run.
 */
package app.downloads5

import download.DownloadItem
import kotlinx.coroutines.flow.flowOf
import net.galvivik.helper.lib.downloads.service.DownloadsManager

/** Resume download from database */
internal class ResumeDownloadJob(
    private val manager: DownloadsManager,
) {

    operator fun invoke(
        entity: DownloadItem?
    ) = when (entity) {
        null -> flowOf(Unit)
        else -> ResumeEntityJob(entity, manager)()
    }
}

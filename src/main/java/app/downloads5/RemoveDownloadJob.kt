package app.downloads5

import download.DownloadItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import net.galvivik.helper.lib.downloads.service.DownloadsManager

/** Sends the delete event for a found download, or completes empty when none was found */
internal class RemoveDownloadJob(
    private val manager: DownloadsManager,
) {
    operator fun invoke(entity: DownloadItem?): Flow<Unit> = when (entity) {
        // A null entity completes without emitting, so later steps get no value.
        null -> emptyFlow()
        else -> SendRemoveEventJob(manager, entity)()
    }
}

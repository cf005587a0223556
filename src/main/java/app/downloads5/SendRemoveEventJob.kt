/*
 * When collected, logs a deletion analytics event describing the given download, then emits one
 * Unit.
 */
package app.downloads5

import download.DownloadItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.galvivik.helper.lib.downloads.service.DownloadsManager
import zalnovel.FileFormatter

/** Send analytics event */
internal class SendRemoveEventJob(
    private val manager: DownloadsManager,
    private val entity: DownloadItem,
) {
    operator fun invoke(): Flow<Unit> = flow {
        // The domain is derived from the entity URL through FileFormatter, while size, format and
        // the after-download action are sent as stored.
        manager.analytics.logEvent(
            "app_download_delete",
            mapOf(
                "domain" to FileFormatter.getDomain(entity.url),
                "file_size" to entity.fileSize,
                "file_format" to entity.fileFormat,
                "action_after" to entity.actionAfter,
            )
        )
        emit(Unit)
    }
}

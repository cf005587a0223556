/*
 * Maps each download request to a pending database entry and inserts them all in one call when the
 * returned flow is collected, then emits one Unit.
 */
package app.downloads5

import download.DownloadItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.DownloadItem as DownloadRequest
import status.DownloadStatus
import net.galvivik.helper.lib.downloads.service.DownloadsManager

/** Saves the requested downloads to the database as pending entries */
internal class AddDownloadsJob(
    private val items: List<DownloadRequest>,
    private val scope: DownloadsManager,
) {
    /**
     * The three numeric fields get fixed starting values and the last field is empty; every other
     * field is copied from the request.
     */
    private val itemFactory: DownloadRequest.() -> DownloadItem = {
        DownloadItem(
            DownloadStatus.PENDING,
            0L,
            0L,
            -1L,
            firstUrl,
            secondUrl,
            domain,
            title,
            extension,
            actionAfter,
            "",
        )
    }

    /**
     * Nothing is written until collection, and each collection inserts the items again.
     */
    operator fun invoke(): Flow<Unit> = flow {
        scope.database.downloadDao().insertAll(items.map(itemFactory))
        emit(Unit)
    }
}

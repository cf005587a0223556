package app.downloads5

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.galvivik.helper.lib.downloads.service.DownloadsManager

/** Deletes the saved download with the given id from the database */
internal class RemoveFromStoreJob(
    private val manager: DownloadsManager,
    private val id: Long,
) {

    /**
     * Unit is emitted only after delete returns; a throwing delete ends the flow.
     */
    operator fun invoke(): Flow<Unit> = flow {
        manager.database.downloadDao().deleteById(id)
        emit(Unit)
    }
}

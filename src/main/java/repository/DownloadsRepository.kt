package repository

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.galvivik.helper.lib.downloads.database.Database

/** Viewing a downloaded file clears its finished-download entry (the "new download" mark). */
class DownloadsRepository(private val database: Database) {
    fun handleUri(uri: Uri): Flow<Unit> = flow {
        uri.path?.let { database.downloadDao().deleteCompletedByPaths(setOf(it)) }
        emit(Unit)
    }
}

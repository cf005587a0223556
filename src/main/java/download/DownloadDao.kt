/*
 * Declares the reads and writes of saved downloads. The Flow queries are observed, and the rest
 * are suspend calls run from coroutines.
 */
package download

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow
import status.DownloadStatus

/** Room DAO of the `downloads` table; DownloadDaoImpl holds the SQL. */
@Dao
interface DownloadDao {
    suspend fun insertAll(entities: List<DownloadItem>)
    suspend fun update(item: DownloadItem)
    /**
     * Takes only the status and progress values for one id, not a whole item.
     */
    suspend fun updateStatus(id: Long, status: DownloadStatus, downloadedSize: Long, totalSize: Long, remainingTime: Long)
    suspend fun deleteById(id: Long)
    /**
     * Nullable, so callers must handle an id that has no row.
     */
    suspend fun getById(id: Long): DownloadItem?
    suspend fun deleteCompletedByPaths(filePaths: Set<String>)
    fun getAll(): Flow<List<DownloadItem>>
    fun getFilePathsByExtensions(extensions: List<String>): Flow<List<String>>
}

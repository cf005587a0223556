/*
 * Room entity of one download: its status, byte counts, source addresses, name, extension,
 * post-download action and file path. Read-only aliases let list and filter code use their own
 * property names.
 */
package download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.content.Content
import status.DownloadStatus

/** One row of the `downloads` table (see DownloadDaoImpl for the SQL). */
@Entity(tableName = "downloads")
data class DownloadItem @JvmOverloads constructor(
    @JvmField val status: DownloadStatus,
    @JvmField @ColumnInfo(name = "downloaded_size") val downloadedSize: Long,
    @JvmField @ColumnInfo(name = "total_size") val totalSize: Long,
    @JvmField @ColumnInfo(name = "remaining_time") val remainingTime: Long,
    @JvmField val url: String,
    @JvmField @ColumnInfo(name = "additional_url") val additionalUrl: String,
    @JvmField val domain: String,
    @JvmField val name: String,
    @JvmField val extension: String,
    @JvmField @ColumnInfo(name = "action_after") val actionAfter: Content.ActionAfter,
    @JvmField @ColumnInfo(name = "file_path") val filePath: String,
    @JvmField @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") var id: Long = 0,
) {
    /**
     * This is zero until Room inserts the row, because autoGenerate treats 0 as unset and assigns
     * the next id.
     */
    val sortKey get() = id
    /** The type key the media filters test (the file extension). */
    val mimeType get() = extension
    /**
     * Raw bytes downloaded, not a percentage; compare it with fileSize.
     */
    val progress get() = downloadedSize
    val title get() = name
    val path get() = filePath
    /**
     * format and fileFormat both return extension, the same value as mimeType.
     */
    val format get() = extension
    val fileFormat get() = extension
    val fileSize get() = totalSize
}

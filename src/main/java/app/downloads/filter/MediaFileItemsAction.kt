/*
 * Runs one media store query for a media type and emits the rows as a single list of file items.
 * The cursor is closed by use after reading, and a null cursor leads to an empty list being
 * emitted rather than nothing. CursorRowMapper holds the column indexes resolved once per query
 * and builds a file item from each row.
 */
package app.downloads.filter

import android.database.Cursor
import app.viewmodel.FileItem
import kotlinx.coroutines.flow.FlowCollector
import app.toolbar2.MediaType
import utils.toList
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MediaFileItemsAction(
    private val useCase: SubscribeFileItemsWithDownloadsUseCase,
    private val fileType: MediaType,
    private val projection: Array<String>,
    private val pathColumn: String,
    private val nameColumn: String,
    private val dateColumn: String,
    private val sizeColumn: String,
    private val durationColumn: String
) : suspend (FlowCollector<List<FileItem>>) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<List<FileItem>>
    ) {
        val files = useCase.contentResolver.query(
            useCase.getContentUri(fileType),
            projection,
            null, null, null
        )?.use { cursor ->
            val dataIndex = cursor.getColumnIndexOrThrow(pathColumn)
            // Each lookup throws IllegalArgumentException if the column is absent from the cursor.
            val nameIndex = cursor.getColumnIndexOrThrow(nameColumn)
            val dateIndex = cursor.getColumnIndexOrThrow(dateColumn)
            val sizeIndex = cursor.getColumnIndexOrThrow(sizeColumn)
            // Images get index -1 because their projection has no duration column, and looking it
            // up would throw.
            val durationIndex =
                if (fileType == MediaType.IMAGE) -1 else cursor.getColumnIndexOrThrow(durationColumn)
            cursor.toList(
                CursorRowMapper(
                    dataIndex, nameIndex, dateIndex, sizeIndex,
                    fileType,
                    durationIndex
                )
            )
        }
        collector.emit(files ?: emptyList())
    }


    class CursorRowMapper(
        private val dataIndex: Int,
        private val nameIndex: Int,
        private val dateIndex: Int,
        private val sizeIndex: Int,
        private val fileType: MediaType,
        private val durationIndex: Int
    ): (Cursor) -> FileItem {
        override fun invoke(cursor: Cursor): FileItem {
            val path = cursor.getString(dataIndex)
            val name = cursor.getString(nameIndex) ?: ""
            // Takes the text after the last dot: "/m/clip.mp4" gives "mp4", while a path with no
            // dot is returned whole.
            val format = path.substringAfterLast(".")
            // The modification date is stored in seconds.
            val dateAdded = cursor.getLong(dateIndex).toDuration(
                DurationUnit.SECONDS
            ).inWholeMilliseconds
            val size = cursor.getLong(sizeIndex)
            // Images always report duration 0, so their -1 index is never read.
            val duration = if(fileType == MediaType.IMAGE ) 0L
            else cursor.getLong(durationIndex)
            return FileItem(name, path, format, dateAdded, size, duration)
        }
    }
}

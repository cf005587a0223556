/*
 * Queries MediaStore for one media type and emits exactly one list of FileItem built from the
 * cursor rows. The caller supplies projection, selection and column names, while the content URI
 * follows from the file type. Column indexes are resolved once before the rows are mapped, and a
 * null cursor still yields one emission of an empty list.
 */
package fileitems

import android.provider.MediaStore
import app.viewmodel.FileItem
import utils.toList
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal suspend fun FlowCollector<List<FileItem>>.emitFileItems(
    useCase: SubscribeFileItemsUseCase,
    fileType: SubscribeFileItemsUseCase.FileType,
    projection: Array<String>,
    selection: String,
    selectionArgs: Array<String>,
    pathCol: String,
    nameCol: String,
    dateCol: String,
    sizeCol: String,
    durationCol: String,
) {
    val contentUri = when (fileType) {
        SubscribeFileItemsUseCase.FileType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        SubscribeFileItemsUseCase.FileType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        SubscribeFileItemsUseCase.FileType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }
    // A null sort order leaves row order to the provider, and use closes the cursor even if
    // mapping throws.
    useCase.contentResolver.query(contentUri, projection, selection, selectionArgs, null)
        ?.use { cursor ->
            val pathIndex = cursor.getColumnIndexOrThrow(pathCol)
            val nameIndex = cursor.getColumnIndexOrThrow(nameCol)
            val dateIndex = cursor.getColumnIndexOrThrow(dateCol)
            val sizeIndex = cursor.getColumnIndexOrThrow(sizeCol)
            // Images have no duration column
            val durationIndex =
                if (fileType != SubscribeFileItemsUseCase.FileType.IMAGE) cursor.getColumnIndexOrThrow(
                    durationCol
                ) else -1
            cursor.toList {
                val path = getString(pathIndex)
                val name = getString(nameIndex).orEmpty()
                // The type is the text after the last dot, so "clip.mp4" gives "mp4" and a path
                // without a dot gives the whole path.
                val type = path.substringAfterLast(".")
                val duration =
                    if (fileType == SubscribeFileItemsUseCase.FileType.IMAGE) 0L else getLong(
                        durationIndex
                    )
                // The date column is read as seconds and converted, so 1700 becomes 1700000
                // milliseconds.
                val date = getLong(dateIndex).toDuration(DurationUnit.SECONDS).inWholeMilliseconds
                val size = getLong(sizeIndex)

                FileItem(name, path, type, date, size, duration)
            }
        }
        .orEmpty()
        .let { emit(it) }
}

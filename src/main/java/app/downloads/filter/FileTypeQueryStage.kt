/*
 * Builds, for one media type, a cold flow that queries the media store and emits the resulting
 * file items once per collection. It chooses the column projection and passes the same column
 * names on to MediaFileItemsAction, which does the reading.
 */
package app.downloads.filter

import android.provider.MediaStore
import app.viewmodel.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.toolbar2.MediaType

class FileTypeQueryStage(
    private val useCase: SubscribeFileItemsWithDownloadsUseCase,
    private val fileType: MediaType
) : suspend (Unit) -> Flow<List<FileItem>>
{
    override suspend operator fun invoke(stub: Unit): Flow<List<FileItem>> {
        // Storage's reset runs each time the stage is invoked, before the new query flow is built.
        useCase.fileLoader.reset()
        val durationCursor = when (fileType) {
            MediaType.VIDEO, MediaType.AUDIO -> MediaStore.Video.VideoColumns.DURATION
            MediaType.IMAGE -> ""
        }
        // Images have no duration column.
        val projection = arrayOf(
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.SIZE,
        ) + if (fileType == MediaType.IMAGE) arrayOf() else arrayOf(durationCursor)
        // Video and audio project five columns and images four; the duration name is still passed
        // for images, but MediaFileItemsAction never looks it up for them.
        return flow(
            MediaFileItemsAction(
                useCase, fileType, projection,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.SIZE,
                durationCursor
            )
        )
    }
}

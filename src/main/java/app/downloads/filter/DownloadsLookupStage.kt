/*
 * Turns each freshly queried list of media items into a flow driven by the downloads table, whose
 * stored paths with extensions matching the media type are watched and passed to an action built
 * from that item list.
 */
package app.downloads.filter

import app.viewmodel.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import app.toolbar2.MediaType
import zalnovel.FileTypes

class DownloadsLookupStage(
    private val useCase: SubscribeFileItemsWithDownloadsUseCase,
    private val fileType: MediaType
) : suspend (List<FileItem>) -> Flow<List<FileItem>>
 {
    override suspend operator fun invoke(value: List<FileItem>): Flow<List<FileItem>> =
        useCase.database.downloadDao()
            .getFilePathsByExtensions(
                when (fileType) {
                    MediaType.VIDEO -> FileTypes.videoTypes
                    MediaType.AUDIO -> FileTypes.audioTypes
                    MediaType.IMAGE -> FileTypes.imageTypes
                }
            ).distinctUntilChanged().flatMapLatest(DeleteNonExistentAction(value, useCase))
}

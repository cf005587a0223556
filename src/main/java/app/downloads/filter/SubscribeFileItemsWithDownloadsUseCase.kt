/*
 * Assembles, per media type, the flow of results shown for downloaded media. Each media store
 * change signal reruns the query stage, whose items go through the downloads lookup stage and are
 * then combined with the live download paths for the same extensions; flatMapLatest cancels work
 * made stale by a newer emission. The pair is finally turned into results carrying the sorted
 * items, the layout type and the item paths that appear among downloads.
 */
package app.downloads.filter

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.viewmodel.FileItem
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import layout.LayoutType
import app.toolbar2.MediaType
import net.galvivik.helper.lib.downloads.database.Database
import storage.Storage
import zalnovel.FileTypes

class SubscribeFileItemsWithDownloadsUseCase(
    val database: Database,
    val itemsState: DataStore<Preferences>,
    val contentResolver: ContentResolver,
    val fileLoader: Storage
) : FlowViewModelBase<MediaType, SubscribeFileItemsWithDownloadsUseCase.Result>() {
    data class Result(
        val items: List<FileItem>,
        val layoutType: LayoutType,
        val newPaths: Set<String>
    )

    /**
     * combine emits only once both sides have produced a value, then again whenever either
     * changes.
     */
    override val argStateFactory: (MediaType) -> Flow<Result> = { fileType ->
        fileLoader.observeMediaData(getContentUri(fileType))
            .flatMapLatest(FileTypeQueryStage(this, fileType))
            .flatMapLatest(DownloadsLookupStage(this, fileType))
            .combine(
                database.downloadDao().getFilePathsByExtensions(
                    when (fileType) {
                        MediaType.VIDEO -> FileTypes.videoTypes
                        MediaType.AUDIO -> FileTypes.audioTypes
                        MediaType.IMAGE -> FileTypes.imageTypes
                    }
                ).distinctUntilChanged(),
                ListPairCombiner()
            ).flatMapLatest(
                ItemsFlowMapper(this)
            )
    }

    /**
     * MediaFileItemsAction also uses this, so the observed and the queried URI are the same for a
     * given media type.
     */
    internal fun getContentUri(fileType: MediaType): Uri = when(fileType) {
        MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        MediaType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        MediaType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }


}

/*
 * Builds, for one screen, a flow of file lists read from the media store and limited to the
 * downloads directory. It re-queries when media store content under the screen's uri or the
 * download path preference changes. On the mixed screen it first deletes download records whose
 * paths the query no longer returned. It then marks items that have a download record as new,
 * sorts them by the saved sort type, and pairs them with the saved layout from LayoutTypeUseCase's
 * key.
 */
package fileitems

import android.content.ContentResolver
import android.database.ContentObserver
import android.provider.MediaStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import zalnovel.FileTypes
import zalnovel.flatMapThrough
import zalnovel.zip as zipAll
import files.sorting.SortTypeReader
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.zip
import layout.LayoutManagerSpec
import net.galvivik.helper.lib.downloads.database.Database
import app.datastore.mapAsFlow
import sort.SortHelper
import storage.Storage
import app.viewmodel.FileItem
import app.viewmodel.FlowViewModelBase

class SubscribeFileItemsUseCase(
    val database: Database,
    val preferences: DataStore<Preferences>,
    val directories: Storage,
    val contentResolver: ContentResolver
) : FlowViewModelBase<SubscribeFileItemsUseCase.Screen, SubscribeFileItemsUseCase.Result>(1) {

    override val argStateFactory: (Screen) -> Flow<Result> = { screen ->
        // Emits whenever the media store content for the screen changes
        val changesFlow = callbackFlow {
            // Files and Mixed share the general files uri, so any file change under external
            // storage re-triggers those screens.
            val uri = when (screen) {
                Screen.AudioScreen -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                Screen.VideoScreen -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                Screen.FilesScreen, Screen.MixedScreen -> MediaStore.Files.getContentUri("external")
            }
            // trySend does not suspend, so it can run inside the observer callback; passing true
            // at registration also reports changes to descendant uris.
            val observer = object : ContentObserver(null) {
                override fun onChange(selfChange: Boolean) {
                    trySend(Unit)
                }
            }
            contentResolver.registerContentObserver(uri, true, observer)
            // Seeds one signal so the first query runs without waiting for a media store change.
            trySend(Unit)
            // Keeps the flow open until the collector cancels, then unregisters the observer so it
            // is not left attached to the resolver.
            awaitClose { contentResolver.unregisterContentObserver(observer) }
        }
        val downloadPathFlow = preferences.mapAsFlow { it[downloadPathKey] }

        val itemsFlow = flatMapThrough(
            combine(changesFlow, downloadPathFlow) { _, _ -> }
                .flatMapLatest { directories.getDownloadsDirFlow() }
                .flatMapConcat { path ->
                    val audioFlow = queryFiles(MediaType.AUDIO, path)
                    // Each change signal restarts getDownloadsDirFlow through flatMapLatest, and
                    // each path it emits is queried in turn. Building all three flows is cheap
                    // because they are cold: only those the screen picks are collected.
                    val videoFlow = queryFiles(MediaType.VIDEO, path)
                    val filesFlow = queryFiles(MediaType.FILES, path)
                    when (screen) {
                        Screen.AudioScreen -> audioFlow
                        Screen.VideoScreen -> videoFlow
                        Screen.FilesScreen -> filesFlow
                        // Each queryFiles flow emits a single list, so this yields one merged list
                        // ordered video, then audio, then files.
                        Screen.MixedScreen -> zipAll(videoFlow, audioFlow, filesFlow) { video: List<FileItem>, audio: List<FileItem>, files: List<FileItem> ->
                            video + audio + files
                        }
                    }
                }
        ) { items: List<FileItem> ->
            if (screen is Screen.MixedScreen) {
                // Any download record with a path among these extensions that the query did not
                // return is deleted; for example, records {a, b} and items {a} delete {b}.
                val extensions = FileTypes.audio + FileTypes.video + FileTypes.files
                database.downloadDao().getFilePathsByExtensions(extensions)
                    .distinctUntilChanged()
                    .take(1) // flatMapThrough waits for this flow to end before it emits the items
                    .flatMapConcat { newPaths ->
                        val existingPaths = items.map { it.path }.toSet()
                        deleteNonexistentDownloads(newPaths.filterNot { it in existingPaths }.toSet())
                    }
            } else {
                // Other screens skip cleanup and just emit one Unit so the items pass through.
                flowOf(Unit)
            }
        }

        val extensionsForNewFiles = when (screen) {
            // These extensions decide which download records can mark items as new; the mixed
            // screen uses all three groups.
            Screen.VideoScreen -> FileTypes.video
            Screen.FilesScreen -> FileTypes.files
            Screen.AudioScreen -> FileTypes.audio
            Screen.MixedScreen -> FileTypes.audio + FileTypes.video + FileTypes.files
        }

        combine(
            itemsFlow,
            database.downloadDao().getFilePathsByExtensions(extensionsForNewFiles).distinctUntilChanged()
        ) { items, newPaths ->
            Pair(items, newPaths)
        }.flatMapLatest { (items, newPaths) ->
            val newItemPaths = items.map { it.path }.filter { it in newPaths }.toSet()

            // newItemPaths above keeps item paths that also have a download record, e.g. items {x,
            // y} with records {y, z} give {y}. flatMapLatest drops the previous sort and layout
            // subscription on each new pair.
            val sortTypeFlow = preferences.mapAsFlow(SortTypeReader)

            // A missing (null) or unknown id maps to the first LayoutManagerSpec value.
            val layoutTypeFlow = preferences
                .mapAsFlow { it[LayoutTypeUseCase.layoutTypeKey] }
                .map { layoutTypeId ->
                    LayoutManagerSpec.values().firstOrNull { it.id == layoutTypeId }
                        ?: LayoutManagerSpec.values().first()
                }

            // zip pairs emissions one to one, so a change to only one of layout or sort yields no
            // new Result until the other flow also emits.
            layoutTypeFlow.zip(sortTypeFlow) { layoutType, sortType ->
                Result(SortHelper.sortFoldersFirst(items, sortType), layoutType, newItemPaths)
            }
        }
    }

    /**
     * Picks the type's columns, builds a projection with duration only for audio and video, and
     * returns a cold flow that runs one query per collection.
     */
    fun queryFiles(type: MediaType, path: String): Flow<List<FileItem>> {
        val dataColumn = when (type) {
            MediaType.AUDIO -> MediaStore.Audio.Media.DATA
            MediaType.VIDEO -> MediaStore.Video.Media.DATA
            MediaType.FILES -> MediaStore.Files.FileColumns.DATA
        }
        val nameColumn = when (type) {
            MediaType.AUDIO -> MediaStore.Audio.Media.DISPLAY_NAME
            MediaType.VIDEO -> MediaStore.Video.Media.DISPLAY_NAME
            MediaType.FILES -> MediaStore.Files.FileColumns.DISPLAY_NAME
        }
        val dateColumn = when (type) {
            MediaType.AUDIO -> MediaStore.Audio.Media.DATE_MODIFIED
            MediaType.VIDEO -> MediaStore.Video.Media.DATE_MODIFIED
            MediaType.FILES -> MediaStore.Files.FileColumns.DATE_MODIFIED
        }
        val sizeColumn = when (type) {
            MediaType.AUDIO -> MediaStore.Audio.Media.SIZE
            MediaType.VIDEO -> MediaStore.Video.Media.SIZE
            MediaType.FILES -> MediaStore.Files.FileColumns.SIZE
        }
        // Plain files have no duration column
        val durationColumn = when (type) {
            MediaType.AUDIO -> MediaStore.Audio.Media.DURATION
            MediaType.VIDEO -> MediaStore.Video.Media.DURATION
            MediaType.FILES -> ""
        }
        val projection = arrayOf(dataColumn, nameColumn, dateColumn, sizeColumn) +
            if (type == MediaType.FILES) emptyArray<String>() else arrayOf(durationColumn)
        // LIKE with "path/%" matches any data path below the directory, subfolders included: for
        // path /d, both /d/a.mp3 and /d/x/b.mp3 match.
        val selection = "$dataColumn like ?"
        val selectionArgs = arrayOf("$path/%")

        // The query runs at collection time, and the flow emits exactly one list, empty when query
        // returns null or no rows.
        return flow {
            val uri = when (type) {
                MediaType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                MediaType.FILES -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            val items = mutableListOf<FileItem>()
            contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
                val pathColumn = cursor.getColumnIndex(dataColumn)
                val nameIndex = cursor.getColumnIndex(nameColumn)
                val dateIndex = cursor.getColumnIndex(dateColumn)
                val sizeIndex = cursor.getColumnIndex(sizeColumn)
                val durationIndex = cursor.getColumnIndex(durationColumn)
                while (cursor.moveToNext()) {
                    // DATE_MODIFIED is in seconds, so it is multiplied into milliseconds (5
                    // becomes 5000). substringAfterLast returns the whole path when it has no dot,
                    // so "/d/readme" gets "/d/readme" as its extension.
                    items.add(
                        FileItem(
                            name = cursor.getString(nameIndex),
                            date = cursor.getLong(dateIndex) * 1000,
                            size = cursor.getLong(sizeIndex),
                            path = cursor.getString(pathColumn),
                            extension = cursor.getString(pathColumn).substringAfterLast("."),
                            // Milliseconds, as FileFormatter.formatDuration reads them.
                            duration = if (durationIndex == -1) 0 else cursor.getLong(durationIndex)
                        )
                    )
                }
            }
            emit(items)
        }
    }

    /**
     * Deletes when collected, then emits one Unit so the caller's flatMapConcat gets a value and
     * completes; an empty set still reaches the dao.
     */
    internal fun deleteNonexistentDownloads(paths: Set<String>): Flow<Unit> = flow {
        val dao = database.downloadDao()
        dao.deleteCompletedByPaths(paths)
        emit(Unit)
    }

    enum class FileType { VIDEO, AUDIO, IMAGE }

    enum class MediaType {
        AUDIO,
        VIDEO,
        FILES
    }

    /**
     * newPaths holds only paths that are both in items and in the download records for the
     * screen's extensions.
     */
    data class Result(
        val items: List<FileItem>,
        val layoutType: LayoutManagerSpec,
        val newPaths: Set<String>
    )

    sealed class Screen {
        object VideoScreen : Screen()
        object MixedScreen : Screen()
        object FilesScreen : Screen()
        object AudioScreen : Screen()
    }

    companion object {
        /**
         * Only this preference's changes are observed; the queried path itself comes from
         * directories.getDownloadsDirFlow.
         */
        val downloadPathKey = stringPreferencesKey("key_download_path")
    }
}

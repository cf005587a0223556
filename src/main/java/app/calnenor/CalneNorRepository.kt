/*
 * Builds the two video collections shown by the collections screen. One comes from the local Room
 * list and the other from the Firestore "yt_videos" collection. Both are loaded before anything is
 * emitted, on the IO dispatcher.
 */
package app.calnenor

import android.content.Context
import app.video.store.YtVideoEntity
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import data.CollectionsRepository
import data.CollectionsRepository.State
import feature.HasFeatureUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase
import videocollection.YtVideoViewObject

/**
 * Personal collection: the videos the browser saw on YouTube pages (local Room list, newest first).
 * Popular collection: the Firestore collection "yt_videos" (documents with the entity's fields).
 */
class CalneNorRepository(
    private val context: Context,
    private val firestore: FirebaseFirestore,
    private val storage: FirebaseStorage,
    private val database: YtVideoDatabase,
    private val hasFeatureUseCase: HasFeatureUseCase,
) : CollectionsRepository {
    /**
     * Both sources are read before any emit, so a failed Firestore query means nothing is emitted,
     * not even the personal list.
     */
    override fun loadCollections() = flow {
        val personal = database.collections.load().map { it.toViewObject() }
        // Tasks.await blocks until the query completes and throws if it fails;
        // flowOn(Dispatchers.IO) keeps that blocking off the collector's thread.
        val popular = Tasks.await(firestore.collection("yt_videos").get()).map {
            // A missing or non-string field makes the cast throw. viewCount goes through
            // Number.toInt, so a stored Long like 1234 becomes 1234.
            YtVideoEntity(
                it.id, it.get("title") as String, it.get("channelName") as String, it.get("duration") as String, "POPULAR",
                (it.get("viewCount") as Number).toInt(), it.get("channelIconUrl") as String,
                it.get("backgroundImageUrl") as String, 0,
            ).toViewObject()
        }
        // A collector receives one or two values: PERSONAL then POPULAR when each is non-empty, or
        // a single EMPTY when both are empty.
        if (personal.isNotEmpty()) emit(State.PERSONAL to personal)
        if (popular.isNotEmpty()) emit(State.POPULAR to popular)
        if (personal.isEmpty() && popular.isEmpty()) emit(State.EMPTY to emptyList())
    }.flowOn(Dispatchers.IO)

    /**
     * Only these fields reach the view object; viewCount is dropped. The video address is built by
     * appending videoId to the watch-page prefix.
     */
    private fun YtVideoEntity.toViewObject() = YtVideoViewObject(
        title, channelName, "https://www.youtube.com/watch?v=$videoId", duration, category, channelIconUrl, backgroundImageUrl,
    )
}

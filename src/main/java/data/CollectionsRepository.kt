package data

import kotlinx.coroutines.flow.Flow
import videocollection.YtVideoViewObject

/** The video collections screen's source: each emission is one collection and its videos. */
interface CollectionsRepository {
    enum class State { PERSONAL, POPULAR, EMPTY }

    fun loadCollections(): Flow<Pair<State, List<YtVideoViewObject>>>
}

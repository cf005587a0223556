/*
 * Turns each download list from source into a badge state per media type. collect wraps the
 * downstream collector in Collector, so every upstream list produces exactly one emitted map,
 * built on the collecting coroutine.
 */
package app.badges

import download.DownloadItem
import zalnovel.FileTypes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.toolbar2.MediaType
import status.DownloadStatus
import app.viewmodel.CountResult

class BadgesByTypeFlow(
    val source: Flow<List<DownloadItem>>,
    val typeMapper: BadgesStatesUseCase
) : Flow<Map<MediaType, CountResult>> {

    override suspend fun collect(collector: FlowCollector<Map<MediaType, CountResult>>) {
        source.collect(Collector(collector, typeMapper))
    }

    class Collector(
        val downstream: FlowCollector<Map<MediaType, CountResult>>,
        val typeMapper: BadgesStatesUseCase
    ) : FlowCollector<List<DownloadItem>> {

        /**
         * Example: videos [SUCCESS, SUCCESS] give Success(2), audio [SUCCESS, PAUSED] gives
         * Failure, and a lone ERROR image gives Idle, since its success count is 0.
         */
        override suspend fun emit(value: List<DownloadItem>) {
            // The first matching check wins. Extensions that match no type are dropped.
            val byType = value.mapNotNull { item ->
                val type = when {
                    FileTypes.isVideo(item.extension) -> MediaType.VIDEO
                    FileTypes.isAudio(item.extension) -> MediaType.AUDIO
                    FileTypes.isImage(item.extension) -> MediaType.IMAGE
                    else -> null
                }
                type?.let { it to item }
            }
                .groupBy( { it.first }, { it.second })
                .mapValues { (_, items) ->
                    when {
                        items.isEmpty() -> CountResult.Idle
                        // Any status other than ERROR, SUCCESS or PAUSED marks the whole type
                        // Loading, ahead of paused or finished items in the same group.
                        items.any { it.status !in listOf(DownloadStatus.ERROR, DownloadStatus.SUCCESS, DownloadStatus.PAUSED) } -> CountResult.Loading
                        items.any { it.status == DownloadStatus.PAUSED } -> CountResult.Failure
                        else -> {
                            val count = items.count { it.status == DownloadStatus.SUCCESS }
                            if (count == 0) CountResult.Idle else CountResult.Success(count)
                        }
                    }
                }

            // Types without any download keep their default state
            val result = LinkedHashMap<MediaType, CountResult>(BadgesStatesUseCase.defaultStates)
            // putAll replaces default entries in place, so keys keep the VIDEO, AUDIO, IMAGE order
            // of defaultStates, and each emission is a new map.
            result.putAll(byType)
            downstream.emit(result)
        }
    }
}

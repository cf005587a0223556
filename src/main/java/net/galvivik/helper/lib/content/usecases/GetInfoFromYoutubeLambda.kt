/*
 * Builds a player request for one video and emits the fetched YoutubeInfo as the flow's single
 * value. The video id is taken from videoId with the use case's videoIdPattern. Client name,
 * client version, API key and signature timestamp all come from a Signature fetched beforehand, so
 * this step needs that Signature first. The body is sent as application/json to the player path
 * under youtubeApiUrl.
 */
package net.galvivik.helper.lib.content.usecases

import app.content.ContentResult
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class GetInfoFromYoutubeLambda(
    private val videoId: String,
    private val signature: GetInfoFromYoutubeUseCase.Signature,
    private val useCase: GetInfoFromYoutubeUseCase,
) : suspend (FlowCollector<GetInfoFromYoutubeUseCase.YoutubeInfo>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<GetInfoFromYoutubeUseCase.YoutubeInfo>) {
        // find returns the first match anywhere in videoId, so the body's videoId field gets only
        // that matched part while referer gets the whole input string.
        val matchResult = GetInfoFromYoutubeUseCase.videoIdPattern.find(videoId)
        val json = """{
                 "videoId": "${matchResult?.value}",
                 "context": {
                   "client": {
                     "hl": "en",
                     "clientName": "${signature.result.currentClientProps.clientName}",
                     "clientVersion": "${signature.result.currentClientProps.clientVersion}"
                   }
                 },
                 "playbackContext": {
                   "contentPlaybackContext": {
                     "signatureTimestamp": "${signature.result.currentSignature.timestamp}",
                     "referer": "$videoId"
                   }
                 }
               }""".trimIndent()
        // The fetch is suspended on directly, so a failure is thrown out of the flow to any catch
        // the caller attaches.
        collector.emit(
            useCase.remoteDispatcher.fetchYoutubeInfo(
                useCase.youtubeApiUrl + "youtubei/v1/player",
                signature.result.currentClientProps.key,
                json.toRequestBody("application/json".toMediaType()),
            )
        )
    }
}

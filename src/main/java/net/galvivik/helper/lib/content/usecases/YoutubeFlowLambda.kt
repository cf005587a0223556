/*
 * Maps a video id to a cold flow whose body is GetSignatureLambda, so no work happens until that
 * flow is collected.
 */
package net.galvivik.helper.lib.content.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class YoutubeFlowLambda(private val useCase: GetInfoFromYoutubeUseCase) :
    suspend (String) -> Flow<GetInfoFromYoutubeUseCase.Signature> {
    override suspend fun invoke(
        videoId: String
    ): Flow<GetInfoFromYoutubeUseCase.Signature> {
        return flow(GetSignatureLambda(videoId, useCase))
    }
}

/*
 * Given a resolved signature, builds a cold YoutubeInfo flow whose body is
 * GetInfoFromYoutubeLambda for the stored video id. It wraps that flow in a YoutubeInfoFlow, so
 * each collected info is mapped with that same signature.
 */
package net.galvivik.helper.lib.content.usecases

import kotlinx.coroutines.flow.flow

class YoutubeSignatureLambda(
    private val videoId: String,
    private val useCase: GetInfoFromYoutubeUseCase
) : suspend (GetInfoFromYoutubeUseCase.Signature) -> YoutubeInfoFlow {
    override suspend fun invoke(
        signature: GetInfoFromYoutubeUseCase.Signature
    ): YoutubeInfoFlow {
        val infoFlow = flow<GetInfoFromYoutubeUseCase.YoutubeInfo>(
            GetInfoFromYoutubeLambda(videoId, signature, useCase)
        )
        return YoutubeInfoFlow(infoFlow, signature, useCase)
    }
}

/*
 * A Flow that collects the upstream YoutubeInfo flow through a YoutubeInfoMapCollector. That
 * collector turns each info item into a ContentResult using the signature and use case held here,
 * and forwards it to the caller's collector.
 */
package net.galvivik.helper.lib.content.usecases

import app.content.ContentResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class YoutubeInfoFlow(
    private val flow: Flow<GetInfoFromYoutubeUseCase.YoutubeInfo>,
    private val signature: GetInfoFromYoutubeUseCase.Signature,
    private val useCase: GetInfoFromYoutubeUseCase
) : Flow<ContentResult> {
    override suspend fun collect(collector: FlowCollector<ContentResult>) {
        val mapCollector = YoutubeInfoMapCollector(collector, signature, useCase)
        return flow.collect(mapCollector)
    }
}

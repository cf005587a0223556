/*
 * A flow body that builds a GraphQL query URL on the use case's Instagram API base for one post
 * shortcode. It fetches that URL through the use case's client with the given headers and emits
 * the single result.
 */
package net.galvivik.helper.lib.content.usecases

import app.content.ContentResult
import kotlinx.coroutines.flow.FlowCollector

class InstagramPostLambda(
    private val useCase: GetInfoFromInstagramUseCase,
    private val shortcode: String,
    private val headers: String
) : suspend (FlowCollector<GetInfoFromInstagramUseCase.InstagramContent>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GetInfoFromInstagramUseCase.InstagramContent>) {
        // String.format puts the shortcode into the %s placeholder.
        val url = (useCase.instagramApiUrl + "graphql/query/?query_hash=9f8827793ef34641b2fb195d4d41151c&variables={\"shortcode\": \"%s\"}").format(shortcode)
        val content = useCase.client.fetchInstagramContent(url, headers)
        collector.emit(content)
    }
}

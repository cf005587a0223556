/*
 * Turns each Instagram content item from an upstream flow into one ContentResult.Success.
 * Collecting the outer flow wraps the downstream collector in InstagramPostCollector, which
 * derives a caption-based title, builds media through the use case and emits a result. Nothing
 * runs until the upstream flow is collected. An item with no media or an unsupported type throws,
 * which ends the collection.
 */
package app.parsing

import app.content.ContentResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.lib.content.usecases.GetInfoFromInstagramUseCase
import java.util.regex.Pattern

internal class InstagramPostFlow(
    private val upstream: Flow<GetInfoFromInstagramUseCase.InstagramContent>,
    private val instagramUseCase: GetInfoFromInstagramUseCase
) : Flow<ContentResult> {

    override suspend fun collect(collector: FlowCollector<ContentResult>) {
        upstream.collect(InstagramPostCollector(collector, instagramUseCase))
    }

    internal class InstagramPostCollector(
        private val collector: FlowCollector<ContentResult>,
        private val instagramUseCase: GetInfoFromInstagramUseCase
    ) : FlowCollector<GetInfoFromInstagramUseCase.InstagramContent> {

        override suspend fun emit(value: GetInfoFromInstagramUseCase.InstagramContent) {
            val content = value
            // The title is the first caption's text, with each run of non-word characters replaced
            // by one hyphen and then cut to 40 chars, so "Hi there!" becomes "Hi-there-".
            val title = content.data.shortcodeMedia?.edgeMediaToCaption?.edges?.getOrNull(0)?.node?.text
                .orEmpty()
                .replace(Pattern.compile("\\W+").toRegex(), "-")
                .take(40)
            // A missing media or an unsupported media type ends in the same error
            val medias = content.data.shortcodeMedia?.let {
                // A single image or video gives a one-item list. A sidecar gives one media per
                // child, each built with the parent's type.
                when (it.type) {
                    "GraphImage", "GraphVideo" ->
                        listOf(instagramUseCase.buildMedia(it, title, it.type))

                    "GraphSidecar" ->
                        it.edgeSidecarToChildren.edges.map { edge -> instagramUseCase.buildMedia(edge.node, title, it.type) }
                    else -> null
                }
            } ?: throw IllegalStateException("Unknown type")

            collector.emit(
                ContentResult.Success(
                    medias,
                    isUsedServer = false
                )
            )
        }
    }

}

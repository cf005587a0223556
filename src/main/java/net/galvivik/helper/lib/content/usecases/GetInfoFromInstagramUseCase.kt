/*
 * Turns an Instagram post link into a flow of ContentResult. async takes the short code from the
 * link and passes it, with the cookie, to InstagramPostLambda inside an InstagramPostFlow.
 * InstagramFlowErrorHandler catches what fails there. buildMedia turns one media node into a
 * one-variant Content, and the serializable classes mirror the JSON of the post.
 */
package net.galvivik.helper.lib.content.usecases

import app.content.Content
import app.content.ContentResult
import app.info.VideoInfoApi
import app.parsing.InstagramPostFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Reads an Instagram post (with the WebView's session cookie) and lists its photos and videos. */
class GetInfoFromInstagramUseCase(val client: VideoInfoApi, val instagramApiUrl: String) {
    data class Params(val url: String, val cookie: String)

    fun async(params: Params): Flow<ContentResult> {
        // The post's short code: the path segment after /p/, /reel/ or /tv/.
        val shortcode = Regex("/(?:p|reel|tv)/([\\w-]+)").find(params.url)?.groupValues?.get(1).orEmpty()
        /**
         * catch wraps the whole InstagramPostFlow, so failures of the outer flow and of the
         * lambda's inner flow both reach the handler. A link with no /p/, /reel/ or /tv/ segment
         * gives an empty short code, not an exception.
         */
        return InstagramPostFlow(flow(InstagramPostLambda(this, shortcode, params.cookie)), this)
            .catch(InstagramFlowErrorHandler())
    }

    fun buildMedia(node: Media, title: String, type: String): Content {
        // A video node whose videoUrl is null falls back to the image. For example, isVideo=true
        // with videoUrl=null gives Variant("jpg", "", displayUrl).
        val variant = if (node.isVideo && node.videoUrl != null) Content.Variant("mp4", "", node.videoUrl)
        else Content.Variant("jpg", "", node.displayUrl)
        return Content(title, "instagram.com", "", listOf(variant))
    }

    @Serializable
    data class InstagramContent(val data: Data) {
        @Serializable
        data class Data(@SerialName("shortcode_media") val shortcodeMedia: Media? = null)
    }

    /**
     * Every field has a default, so a node missing any of them still decodes. Child media nest as
     * further Media under edgeSidecarToChildren.
     */
    @Serializable
    data class Media(
        @SerialName("__typename") val type: String = "",
        @SerialName("display_url") val displayUrl: String = "",
        @SerialName("video_url") val videoUrl: String? = null,
        @SerialName("is_video") val isVideo: Boolean = false,
        @SerialName("edge_media_to_caption") val edgeMediaToCaption: Edges<Caption>? = null,
        @SerialName("edge_sidecar_to_children") val edgeSidecarToChildren: Edges<Media> = Edges(),
    )

    /**
     * Mirrors the edges -> node nesting the JSON uses for lists; a missing "edges" decodes as an
     * empty list.
     */
    @Serializable
    data class Edges<T>(val edges: List<Edge<T>> = emptyList())

    @Serializable
    data class Edge<T>(val node: T)

    @Serializable
    data class Caption(val text: String = "")
}

/*
 * Turns a URL into a flow of ContentResult values, and turns a decoded gateway response into a
 * Content whose download variants are picked per source host. The function from argStateFactory
 * chains a success-check flow, switches to response parsing with flatMapLatest and routes errors
 * to an error lambda. buildResult filters and orders the URL entries with parseQualityRank and may
 * add one entry re-tagged for mp3 conversion. The nested serializable classes map the JSON keys
 * the response is read from.
 */
package net.galvivik.helper.lib.content.usecases

import api.SavefromGateway
import app.extensions.urlHost
import zalnovel.FileTypes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.content.Content
import app.content.ContentResult
import app.viewmodel.FlowViewModelBase

class ParseFromSavefromUseCase(val gateway: SavefromGateway) : FlowViewModelBase<String, ContentResult>() {

    override fun argStateFactory(): (String) -> Flow<ContentResult> = paramsHandler
    /**
     * One handler instance serves every call of the function argStateFactory returns; it keeps no
     * state and uses only the URL passed to each call.
     */
    private val paramsHandler = ParamsHandler()
    private inner class ParamsHandler : Function1<String, Flow<ContentResult>> {
        override fun invoke(url: String): Flow<ContentResult> {
            // flatMapLatest cancels a parse still running when a new upstream value arrives. catch
            // ends the flow through ParsingErrorLambda instead of rethrowing.
            return flow(
                CheckIsSuccessFlowLambda(
                    this@ParseFromSavefromUseCase,
                    url
                )
            ).flatMapLatest(
                ParseResponseFlowLambda(
                    this@ParseFromSavefromUseCase,
                    url
                )
            ).catch(ParsingErrorLambda())
        }
    }

    // Rank of a named quality if there is one, otherwise the leading number (-1 if unknown)
    fun String.parseQualityRank(): Int {
        // Named labels are matched first, so "hd" ranks 4 and "4k" ranks 6; otherwise leading digits
        // are used, so "720p" ranks 720. An unknown label ranks -1 and
        // sorts last in a descending sort.
        return when (lowercase()) {
            "ld" -> 0
            "2d" -> 1
            "sd" -> 2
            "3d" -> 3
            "hd" -> 4
            "4d" -> 5
            "4k" -> 6
            else -> takeWhile { it.isDigit() }.toIntOrNull() ?: -1
        }
    }

    /**
     * A null extension counts as neither video nor audio, and lowerExt turns it into an empty
     * string so every Variant gets a non-null extension.
     */
    private val Urls.Url.isVideoExt inline get() = extension?.isVideo() == true
    private val Urls.Url.isAudioExt inline get() = extension?.isAudio() == true
    private val Urls.Url.lowerExt inline get() = extension?.lowercase() ?: ""

    fun buildResult(response: Urls): Content {
        val data = response.meta
        val title = data?.title ?: ""
        // The response's own hosting field wins, then the host of meta.source; with neither, the
        // source is empty and falls through to the generic branch.
        val source = response.host ?: data?.source?.urlHost() ?: ""
        val variants = when (source) {
            "tiktok.com" -> {
                // Only video extensions are kept, highest rank first; e.g. qualities hd, sd, ld
                // give medium [hd, sd] and best hd, so the list is hd, sd, hd, then the first
                // audio entry if any.
                val video = response.urls.filter { it.isVideoExt }
                    .map { Content.Variant(it.lowerExt, it.quality ?: "", it.url) }
                    .sortedByDescending { it.quality.parseQualityRank() }
                // distinct keeps the first occurrence of each element, so best is video's first
                // element, or null when there is no video.
                val best = video.distinct().toList().firstOrNull()
                val medium = video.take(2)
                val audio = response.urls.filter { it.isAudioExt }
                    .map { Content.Variant(it.lowerExt, "", it.url) }
                (medium + best + audio.firstOrNull()).filterNotNull()
            }
            "vk.com" -> {
                // The Fast check is case-sensitive, and an entry with no quality gets an empty
                // label, ranks -1 and sorts last.
                val originalOrder = response.urls.filter {
                    it.quality?.contains("Fast") != true
                }.map {
                    Content.Variant(it.lowerExt, it.quality ?: "", it.url)
                }.sortedByDescending { it.quality.parseQualityRank() }
                // After the descending sort the last entry has the lowest rank; it is added again
                // as mp3 with a CONVERT action.
                val audio = originalOrder.lastOrNull()
                val medium = originalOrder.take(2)
                val best = originalOrder.distinct().toList().firstOrNull()
                (medium + best + audio?.copy(actionAfter = Content.ActionAfter.CONVERT, extension = "mp3")).filterNotNull()
            }
            else -> {
                when {
                    // Any host containing instagram lands here; tiktok.com and vk.com are caught
                    // earlier by the outer when.
                    source.contains("instagram") -> {
                        // A null noAudio counts as having audio. partition keeps response order
                        // without sorting; video-extension entries go to video and the rest to
                        // slider, which leads the result list.
                        val (video, slider) = response.urls.filter {
                            it.noAudio != true
                        }.map {
                            // An empty or missing subname falls back to the quality key, then to
                            // an empty string.
                            Content.Variant(
                                it.lowerExt,
                                it.quality.takeIf { q -> !q.isNullOrEmpty() } ?: it.qualityAlt
                                ?: "", it.url
                            )
                        }.partition { it.extension.isVideo() }
                        val best = video.distinct().toList().firstOrNull()
                        val medium = video.take(2)
                        // The last video in response order, not the lowest-ranked one, becomes the
                        // mp3 conversion entry.
                        val audio = video.lastOrNull()
                        (slider + (medium + best) + audio?.copy(
                            actionAfter = Content.ActionAfter.CONVERT,
                            extension = "mp3"
                        )).filterNotNull()
                    }
                    else -> {
                        val originalOrder = response.urls.filter {
                            it.noAudio != true
                        }.map {
                            Content.Variant(it.lowerExt, it.quality ?: "", it.url)
                        }.sortedByDescending { it.quality.parseQualityRank() }
                        val best = originalOrder.distinct().toList().firstOrNull()
                        val medium = originalOrder.take(2)
                        // The conversion entry is added only when the lowest-ranked entry has a
                        // video extension; otherwise it is null and dropped by filterNotNull.
                        val audio = originalOrder.lastOrNull()?.takeIf { a -> a.extension.isVideo() }?.copy(
                            actionAfter = Content.ActionAfter.CONVERT,
                            extension = "mp3"
                        )
                        (medium + best + audio).filterNotNull()
                    }
                }
            }
        }
        return Content(title, source, "", variants)
    }

    /**
     * Every field is nullable with a null default, so keys missing from the JSON decode to null
     * instead of failing.
     */
    @Serializable
    data class Response(
        @SerialName("success") val isSuccess: Boolean? = null,
        @SerialName("response_type") val responseType: String? = null,
        @SerialName("hosting") val host: String? = null
    )

    /**
     * url has no default, so a JSON object without a url array fails to decode.
     */
    @Serializable
    data class Urls(
        @SerialName("hosting") val host: String? = null,
        @SerialName("meta") val meta: Meta? = null,
        @SerialName("url") val urls: List<Url>
    ) {
        /**
         * The JSON key name holds the file extension, subname the main quality label, and quality
         * the fallback label that only the instagram branch reads.
         */
        @Serializable
        data class Url(
            @SerialName("url") val url: String,
            @SerialName("name") val extension: String? = null,
            @SerialName("subname") val quality: String? = null,
            @SerialName("quality") val qualityAlt: String? = null,
            @SerialName("no_audio") val noAudio: Boolean? = null
        )

        @Serializable
        data class Meta(
            @SerialName("title") val title: String? = null,
            @SerialName("source") val source: String? = null
        )
    }
}

/**
 * File-private, so these String checks are visible only here; both defer to FileTypes.
 */
private fun String.isVideo() = FileTypes.isVideo(this)
private fun String.isAudio() = FileTypes.isAudio(this)

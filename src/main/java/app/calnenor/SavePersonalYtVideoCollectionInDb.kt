/*
 * Scrapes video entries out of an escaped page text and saves each one as a PERSONAL video record.
 * The flow from argStateFactory takes the page text and a mode flag, cuts the text into one chunk
 * per video with findBetween, then reads title, channel, views, duration and two image ids from
 * each chunk by marker matching and splitting. decodeEscapedUrl restores plain characters in the
 * kept text, and extractThumbnail returns an id plus a flag naming the URL form to rebuild.
 */
package app.calnenor

import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase
import app.video.store.YtVideoEntity

class GetYtCalneNorUseCase(
    private val database: YtVideoDatabase
) : FlowViewModelBase<Pair<String, String>, Unit>(1) {

    companion object {
        /**
         * Start and end go into the pattern unquoted, so they are read as regex source; the lazy
         * group between zero-width lookarounds returns only the shortest text from each start to
         * the next end, and an empty list when nothing matches.
         */
        fun findBetween(input: String, start: String, end: String): List<String> {
            val regex = Regex("(?<=$start)(.*?)(?=$end)")

            return regex.findAll(input).map { it.value }.toList()
        }

        private fun decodeEscapedUrl(original: String): String {
            return original
                .replace("\\\\u0026", "&")
                .replace("\\x27", "'")
                .replace("\\/", "/")
        }

        // 1 extracts the author avatar id, 2 extracts the video thumbnail id
        private fun extractThumbnail(content: String, quality: Int): Pair<String, String> {
            // Any quality other than 1 or 2 throws; the flag records which path form was found,
            // and the id is an empty string when the pattern finds nothing.
            val regexPattern: String
            val qualityFlag: String
            when (quality) {
                1 -> {
                    if (content.contains("\\/ytc")) {
                        regexPattern = "(?<=yt3.ggpht.com\\\\/ytc\\\\/)(.*?)(?=\\\\)"
                        qualityFlag = "ytc"
                    } else {
                        regexPattern = "(?<=yt3.ggpht.com\\\\/)(.*?)(?=\\\\)"
                        qualityFlag = "base"
                    }
                }
                2 -> {
                    if (content.contains("\\/vi_webp")) {
                        regexPattern = "(?<=i.ytimg.com\\\\/vi_webp\\\\/)(.*?)(?=\\\\)"
                        qualityFlag = "vi_webp"
                    } else {
                        regexPattern = "(?<=i.ytimg.com\\\\/vi\\\\/)(.*?)(?=\\\\)"
                        qualityFlag = "vi"
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }

            val regex = Regex(regexPattern)

            val id = regex.findAll(content).map { it.value }.firstOrNull() ?: ""

            return Pair(id, qualityFlag)
        }
    }

    /**
     * The flow emits no values: collecting it runs the parsing and one save per chunk.
     */
    override val argStateFactory: (Pair<String, String>) -> Flow<Unit> = { pair ->
        kotlinx.coroutines.flow.flow {
            val trimmingOrigin = "\\\\x22videoWithContextRenderer\\\\"
            val reelTrimmingOrigin = "\\\\x22inlinePlaybackEndpoint\\\\"

            // A second value of watch_from_page_flag ends each chunk at the next
            // videoWithContextRenderer marker; any other value ends it at the next
            // inlinePlaybackEndpoint marker.
            val items =
                findBetween(
                    pair.first,
                    "x22videoWithContextRenderer\\\\x22:\\\\x7b\\\\x22headline\\\\x22:\\\\x7b\\\\x22runs\\\\x22:\\\\x5b\\\\x7b\\\\x22text\\\\x22:\\\\x22",
                    if (pair.second == "watch_from_page_flag") trimmingOrigin else reelTrimmingOrigin
                )

            items.forEach { item ->
                val titleJson = findBetween(
                    item,
                    "x22shortBylineText\\\\x22:\\\\x7b\\\\x22runs\\\\x22:\\\\x5b\\\\x7b\\\\x22text\\\\x22:\\\\x22",
                    "\\\\x22,\\\\x22navigationEndpoint\\\\"
                ).firstOrNull() ?: ""
                val name = decodeEscapedUrl(titleJson)

                // The text before the first closing marker is split again at the accessibility
                // label marker, and its first part becomes the channel name.
                val trimmingAuthor = item.split("\\x22\\x7d\\x7d\\x7d")
                val authorJson = trimmingAuthor.firstOrNull()?.split("\\x22\\x7d\\x5d,\\x22accessibility\\x22:\\x7b\\x22accessibilityData\\x22:\\x7b\\x22label\\x22:\\x22")?.firstOrNull() ?: ""
                val author = decodeEscapedUrl(authorJson)

                val trimmingViews = (trimmingAuthor.firstOrNull() ?: "").split(" ")
                // Takes the second-to-last space-separated word of that text: a tail such as 1,234
                // views gives 1,234, which parses as 1234 once commas go; failing that only its
                // digits are parsed, and otherwise views is 0.
                val viewsJson = trimmingViews[trimmingViews.lastIndex - 1]
                val views = viewsJson.replace(",", "").toIntOrNull() ?: viewsJson.filter { it.isDigit() }.toIntOrNull() ?: 0

                val durationJson = findBetween(
                    item,
                    "\\\\x22\\\\x7d\\\\x7d\\\\x7d\\\\x5d\\\\x7d,\\\\x22lengthText\\\\x22:\\\\x7b\\\\x22runs\\\\x22:\\\\x5b\\\\x7b\\\\x22text\\\\x22:\\\\x22",
                    "\\\\x22\\\\x7d\\\\x5d,\\\\x22accessibility\\\\x22:\\\\x7b\\\\x22accessibilityData\\\\"
                ).firstOrNull() ?: "0:00"
                val duration = durationJson

                val authorThumbnailBase = extractThumbnail(item,1)
                val authorThumbnailVariant = authorThumbnailBase.second == "ytc"
                // For flag ytc and id abc the avatar path is /ytc/abc; for any other flag it is
                // /abc.
                val authorThumbnail = "https://yt3.ggpht.com" + (if (authorThumbnailVariant) "/ytc/" else "/") + authorThumbnailBase.first


                val originalThumbnailBase = extractThumbnail(item,2)
                val originalThumbnailVariant = originalThumbnailBase.second == "vi_webp"
                // The vi_webp form asks for sddefault.webp and the vi form for hq720.jpg; the same
                // id is also saved as videoId.
                val originalThumbnail = "https://i.ytimg.com/vi" + (if (originalThumbnailVariant) "_webp" else "") + "/" + originalThumbnailBase.first + (if (originalThumbnailVariant) "/sddefault.webp" else "/hq720.jpg")

                database.collections.apply {
                    save(
                        video = YtVideoEntity(
                            videoId = originalThumbnailBase.first,
                            channelName = author,
                            title = name,
                            duration = duration,
                            category = "PERSONAL",
                            viewCount = views,
                            channelIconUrl = authorThumbnail,
                            backgroundImageUrl = originalThumbnail,
                            dateAdded = System.currentTimeMillis(),
                        )
                    )
                }
            }
        }
    }
}

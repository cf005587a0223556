package lookup

import fi.iki.elonen.NanoHTTPD
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.io.File
import java.net.URI
import java.net.URL
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

/**
 * Stand-in for the remote media lookup service (the form post of VideoInfoApi) and for the three outside
 * services of the YouTube and Instagram use cases (the signature service's /status, the video site's
 * /youtubei/v1/player, the photo site's /graphql/query), on 127.0.0.1 at the port of the setting
 * lookup_api_url (youtube_signature_api_url, youtube_api_url and instagram_api_url point here too).
 *
 * /savefrom.php reads the page at `sf_url` (only on this machine) or the posted `pagebody`, lists the media
 * files the page links (video/audio/source/a/img with a media extension), one item per medium (links that
 * differ only by their quality number are one item), and answers as the service does: an HTML page whose
 * script hands the result to `parent.sf.videoResult.show(...)`, shaped
 * {"hosting","meta":{"title","source"},"url":[{"url","name","subname"}]}, an array of those for several media.
 *
 * The other three answer from [media]: a folder per video id or post shortcode holding its media files (and
 * an optional title.txt), served back under /media/<id>/<file>. /status checks the request's signature
 * against [signatureKey] (the app's Remote Config `sf_ios_mobile_key`); the player request lists the
 * folder's files as formats (ffprobe tells video+audio, video-only and audio-only apart); the Instagram query
 * lists the post's files, for a signed-in session cookie only. An unknown id gets the site's not-found answer.
 */
class LookupServer(port: Int, private val media: File? = null, private val signatureKey: String? = null) :
    NanoHTTPD("127.0.0.1", port) {
    /** The client key that /status hands out and the player request must bring. */
    private val clientKey = UUID.randomUUID().toString()

    /** The service's answer for a page with no media. */
    private val notFound = buildJsonObject { put("success", false); put("response_type", "not_found") }

    override fun serve(session: IHTTPSession): Response = when (session.uri.trimEnd('/')) {
        "/savefrom.php" -> savefrom(session)
        "/status" -> signature(session)
        "/youtubei/v1/player" -> player(session)
        "/graphql/query" -> instagramPost(session)
        else -> mediaFile(session.uri) ?: newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "")
    }

    private fun savefrom(session: IHTTPSession): Response {
        val form = HashMap<String, String>().also { session.parseBody(it) }.let { session.parms }
        val pageUrl = form["sf_url"].orEmpty()
        val local = runCatching { URI(pageUrl).host in setOf("127.0.0.1", "localhost") }.getOrDefault(false)
        val html = form["pagebody"].orEmpty().ifEmpty { if (local) runCatching { URL(pageUrl).readText() }.getOrDefault("") else "" }
        val result = if (html.isEmpty()) notFound else find(pageUrl, html)
        return newFixedLengthResponse(
            Response.Status.OK, "text/html",
            "<html><body><script>parent.sf.videoResult.show($result);</script></body></html>",
        )
    }

    private fun find(pageUrl: String, html: String): kotlinx.serialization.json.JsonElement {
        val links = Regex("""(?:src|href)\s*=\s*["']([^"']+\.(mp4|webm|3gp|mov|m4a|mp3|jpg|jpeg|png|gif)(?:\?[^"']*)?)["']""", RegexOption.IGNORE_CASE)
            .findAll(html).map { URI(pageUrl).resolve(it.groupValues[1]).toString() to it.groupValues[2].lowercase() }
            .distinctBy { it.first }.toList()
        if (links.isEmpty()) return notFound
        val quality = Regex("(\\d{3,4})p?(?=\\.\\w+(\\?.*)?$)")
        // One item per medium: the links that differ only by their quality number (clip_360.mp4, clip_720.mp4).
        val media = links.groupBy { (url, _) -> url.substringBeforeLast('/') + "/" + quality.replace(url.substringAfterLast('/'), "") }
        val pageTitle = Regex("<title>(.*?)</title>", RegexOption.DOT_MATCHES_ALL).find(html)?.groupValues?.get(1)?.trim().orEmpty()
        val items = media.values.map { medium ->
            buildJsonObject {
                put("hosting", URI(pageUrl).host.orEmpty().removePrefix("www."))
                putJsonObject("meta") {
                    // Several media are told apart by their file names (cat.mp4 -> cat).
                    put("title", if (media.size == 1) pageTitle
                    else quality.replace(medium.first().first.substringAfterLast('/').substringBefore('?'), "").substringBeforeLast('.').trim('_', '-', ' '))
                    put("source", pageUrl)
                }
                putJsonArray("url") {
                    medium.forEach { (url, ext) ->
                        add(buildJsonObject {
                            put("url", url)
                            put("name", ext)
                            // The quality is the number the file name carries (clip_720.mp4 -> 720).
                            put("subname", JsonPrimitive(quality.find(url.substringAfterLast('/'))?.groupValues?.get(1).orEmpty()))
                        })
                    }
                }
            }
        }
        return items.singleOrNull() ?: JsonArray(items)
    }

    /** GET /status?sig=&expires=: sig is the URL-safe Base64 MD5 of "<expires>/status <key>", not yet expired. */
    private fun signature(session: IHTTPSession): Response {
        val expires = session.parms["expires"].orEmpty()
        val expected = signatureKey?.takeIf { it.isNotEmpty() }?.let {
            Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("MD5").digest("$expires/status $it".toByteArray()))
        }
        val valid = expected != null && session.parms["sig"] == expected &&
            (expires.toLongOrNull() ?: 0) > System.currentTimeMillis() / 1000
        if (!valid) return json(Response.Status.FORBIDDEN, buildJsonObject { put("error", "bad signature") })
        return json(Response.Status.OK, buildJsonObject {
            putJsonObject("result") {
                putJsonObject("currentClientProps") { put("clientName", "WEB"); put("clientVersion", "2.0"); put("key", clientKey) }
                putJsonObject("currentSignature") {
                    put("timestamp", (System.currentTimeMillis() / 86_400_000).toString())
                    putJsonArray("actionList") {}
                    put("nSigCode", "")
                }
            }
        })
    }

    /** POST /youtubei/v1/player?key=: the formats of the files in the folder of the body's videoId. */
    private fun player(session: IHTTPSession): Response {
        if (session.parms["key"] != clientKey) return json(Response.Status.FORBIDDEN, buildJsonObject { put("error", "bad key") })
        val body = HashMap<String, String>().also { session.parseBody(it) }["postData"].orEmpty()
        val id = runCatching { Json.parseToJsonElement(body).jsonObject["videoId"]?.jsonPrimitive?.contentOrNull }.getOrNull().orEmpty()
        val files = filesOf(id).filter { it.extension.lowercase() in setOf("mp4", "webm", "m4a", "mp3", "3gp") }
        if (files.isEmpty()) return json(Response.Status.OK, buildJsonObject {
            putJsonObject("playabilityStatus") { put("status", "ERROR"); put("reason", "Video unavailable") }
        })
        val formats = files.map { it to probe(it) }
        fun format(file: File, streams: List<JsonObject>) = buildJsonObject {
            val video = streams.firstOrNull { it["codec_type"]?.jsonPrimitive?.content == "video" }
            val ext = file.extension.lowercase()
            put("url", fileUrl(session, id, file))
            put("mimeType", if (video != null) "video/$ext" else if (ext == "m4a") "audio/mp4" else "audio/$ext")
            if (video != null) put("qualityLabel", "${video["height"]?.jsonPrimitive?.int}p")
            else put("audioQuality", "AUDIO_QUALITY_" + when ((streams.firstOrNull()?.get("bit_rate")?.jsonPrimitive?.contentOrNull?.toLongOrNull() ?: 0) / 1000) {
                in 0..64 -> "LOW"; in 65..160 -> "MEDIUM"; else -> "HIGH"
            })
        }
        fun hasVideo(s: List<JsonObject>) = s.any { it["codec_type"]?.jsonPrimitive?.content == "video" }
        fun hasAudio(s: List<JsonObject>) = s.any { it["codec_type"]?.jsonPrimitive?.content == "audio" }
        return json(Response.Status.OK, buildJsonObject {
            putJsonObject("playabilityStatus") { put("status", "OK") }
            putJsonObject("streamingData") {
                put("formats", buildJsonArray { formats.filter { hasVideo(it.second) && hasAudio(it.second) }.forEach { add(format(it.first, it.second)) } })
                put("adaptiveFormats", buildJsonArray { formats.filter { hasVideo(it.second) != hasAudio(it.second) }.forEach { add(format(it.first, it.second)) } })
            }
            putJsonObject("videoDetails") { put("videoId", id); put("title", titleOf(id)) }
        })
    }

    /** GET /graphql/query/?variables={"shortcode": ...}: the post's photos and videos, to a signed-in session only. */
    private fun instagramPost(session: IHTTPSession): Response {
        if ("ds_user_id=" !in session.headers["cookie"].orEmpty())
            return json(Response.Status.UNAUTHORIZED, buildJsonObject { put("message", "login required"); put("require_login", true) })
        val code = runCatching { Json.parseToJsonElement(session.parms["variables"].orEmpty()).jsonObject["shortcode"]?.jsonPrimitive?.contentOrNull }.getOrNull().orEmpty()
        val files = filesOf(code).filter { it.extension.lowercase() in setOf("mp4", "jpg", "jpeg", "png") }
        fun node(file: File) = buildJsonObject {
            val video = file.extension.lowercase() == "mp4"
            put("__typename", if (video) "GraphVideo" else "GraphImage")
            put("is_video", video)
            put("display_url", fileUrl(session, code, file))
            if (video) put("video_url", fileUrl(session, code, file))
        }
        return json(Response.Status.OK, buildJsonObject {
            putJsonObject("data") {
                if (files.isEmpty()) put("shortcode_media", kotlinx.serialization.json.JsonNull)
                else put("shortcode_media", buildJsonObject {
                    (files.singleOrNull()?.let(::node) ?: buildJsonObject {
                        put("__typename", "GraphSidecar")
                        put("display_url", fileUrl(session, code, files.first()))
                        putJsonObject("edge_sidecar_to_children") { putJsonArray("edges") { files.forEach { add(buildJsonObject { put("node", node(it)) }) } } }
                    }).forEach { (k, v) -> put(k, v) }
                    putJsonObject("edge_media_to_caption") { putJsonArray("edges") { add(buildJsonObject { putJsonObject("node") { put("text", titleOf(code)) } }) } }
                })
            }
            put("status", "ok")
        })
    }

    /** GET /media/<id>/<file>: a file of the media folder. */
    private fun mediaFile(uri: String): Response? {
        val parts = uri.removePrefix("/media/").split('/')
        if (!uri.startsWith("/media/") || parts.size != 2) return null
        val file = filesOf(parts[0]).firstOrNull { it.name == parts[1] } ?: return null
        return newFixedLengthResponse(Response.Status.OK, "application/octet-stream", file.inputStream(), file.length())
    }

    /** The media files of one id (a folder of [media] named by it), in name order; none for an unknown id. */
    private fun filesOf(id: String): List<File> =
        if (media == null || !id.matches(Regex("[\\w-]+"))) emptyList()
        else File(media, id).listFiles().orEmpty().filter { it.isFile && it.name != "title.txt" }.sortedBy { it.name }

    private fun titleOf(id: String) = File(media, "$id/title.txt").takeIf { it.isFile }?.readText()?.trim() ?: id

    private fun fileUrl(session: IHTTPSession, id: String, file: File) =
        "http://${session.headers["host"] ?: "127.0.0.1:$listeningPort"}/media/$id/${file.name}"

    /** The streams of a media file as Debian's ffprobe reads them. */
    private fun probe(file: File): List<JsonObject> = runCatching {
        val process = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,height,bit_rate", "-of", "json", file.path)
            .redirectErrorStream(true).start()
        val out = process.inputStream.bufferedReader().readText().also { process.waitFor() }
        Json.parseToJsonElement(out).jsonObject["streams"]!!.jsonArray.map { it.jsonObject }
    }.getOrDefault(emptyList())

    private fun json(status: Response.Status, body: JsonObject) = newFixedLengthResponse(status, "application/json", body.toString())
}

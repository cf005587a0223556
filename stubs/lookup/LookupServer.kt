package lookup

import fi.iki.elonen.NanoHTTPD
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.net.URI
import java.net.URL

/**
 * Stand-in for the remote media lookup service (the form post of VideoInfoApi), on
 * 127.0.0.1 at the port of the setting lookup_api_url. It reads the page at `sf_url` (or the posted
 * `pagebody`), lists the media files the page links (video/audio/source/a/img with a media extension)
 * and answers as the service does: an HTML page whose script hands the result to
 * `parent.sf.videoResult.show(...)`, shaped {"hosting","meta":{"title","source"},"url":[{"url","name","subname"}]}.
 */
class LookupServer(port: Int) : NanoHTTPD("127.0.0.1", port) {
    override fun serve(session: IHTTPSession): Response {
        if (session.uri.trimEnd('/') != "/savefrom.php") return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "")
        val form = HashMap<String, String>().also { session.parseBody(it) }.let { session.parms }
        val pageUrl = form["sf_url"].orEmpty()
        val html = form["pagebody"].orEmpty().ifEmpty { runCatching { URL(pageUrl).readText() }.getOrDefault("") }
        val result = if (html.isEmpty()) buildJsonObject { put("success", false); put("response_type", "not_found") }
        else find(pageUrl, html)
        return newFixedLengthResponse(
            Response.Status.OK, "text/html",
            "<html><body><script>parent.sf.videoResult.show($result);</script></body></html>",
        )
    }

    private fun find(pageUrl: String, html: String) = buildJsonObject {
        val links = Regex("""(?:src|href)\s*=\s*["']([^"']+\.(mp4|webm|3gp|mov|m4a|mp3|jpg|jpeg|png|gif)(?:\?[^"']*)?)["']""", RegexOption.IGNORE_CASE)
            .findAll(html).map { URI(pageUrl).resolve(it.groupValues[1]).toString() to it.groupValues[2].lowercase() }
            .distinctBy { it.first }.toList()
        if (links.isEmpty()) {
            put("success", false)
            put("response_type", "not_found")
            return@buildJsonObject
        }
        put("hosting", URI(pageUrl).host.orEmpty().removePrefix("www."))
        putJsonObject("meta") {
            put("title", Regex("<title>(.*?)</title>", RegexOption.DOT_MATCHES_ALL).find(html)?.groupValues?.get(1)?.trim().orEmpty())
            put("source", pageUrl)
        }
        putJsonArray("url") {
            links.forEach { (url, ext) ->
                add(buildJsonObject {
                    put("url", url)
                    put("name", ext)
                    // The quality is the number the file name carries (clip_720.mp4 -> 720).
                    put("subname", JsonPrimitive(Regex("(\\d{3,4})p?\\.\\w+").find(url.substringAfterLast('/'))?.groupValues?.get(1).orEmpty()))
                })
            }
        }
    }
}

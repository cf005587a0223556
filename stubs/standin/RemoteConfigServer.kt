// Stand-in for Firebase Remote Config's server (the template the app fetches): a small HTTP server on
// this machine (127.0.0.1, port of the setting remote_config_url). GET /config answers the key/values
// of the JSON file given at its start (string keys to string values), read at each request; no file: {}.
package standin

import fi.iki.elonen.NanoHTTPD
import org.json.JSONObject
import java.io.File

class RemoteConfigServer(port: Int, private val values: File?) : NanoHTTPD("127.0.0.1", port) {

    override fun serve(session: IHTTPSession): Response {
        if (session.method != Method.GET || session.uri.trimEnd('/') != "/config") {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found")
        }
        val file = JSONObject(values?.takeIf { it.isFile }?.readText() ?: "{}")
        val config = JSONObject()
        file.keys().forEach { config.put(it, file.get(it).toString()) }
        return newFixedLengthResponse(Response.Status.OK, "application/json", config.toString())
    }
}

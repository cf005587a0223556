// The host's part of the app's start (tools/start.sh): runs the stand-in servers of stubs/ on this
// machine, at the ports of their settings (payment_api_url, lookup_api_url, remote_config_url), until the process ends.
package standin

import fi.iki.elonen.NanoHTTPD
import lookup.LookupServer
import java.io.File

fun main(args: Array<String>) {
    PaymentServer(8091).start(NanoHTTPD.SOCKET_READ_TIMEOUT, false)
    val config = args.firstOrNull()?.let(::File)
    // lookup_api_url: media from lookup-media/; its signature key is the Remote Config value the app gets too.
    val key = config?.takeIf { it.isFile }?.let { org.json.JSONObject(it.readText()).optString("sf_ios_mobile_key") }
    LookupServer(8092, File("lookup-media"), key).start(NanoHTTPD.SOCKET_READ_TIMEOUT, false)
    // remote_config_url: the Remote Config values of the JSON file tools/start.sh names (none: {}).
    RemoteConfigServer(8093, config).start(NanoHTTPD.SOCKET_READ_TIMEOUT, false)
    println("stand-in servers on 127.0.0.1:8091 (payment), 127.0.0.1:8092 (lookup) and 127.0.0.1:8093 (remote config)")
    Thread.currentThread().join()
}

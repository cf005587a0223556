// The host's part of the app's start (tools/start.sh): runs the stand-in servers of stubs/ on this
// machine, at the ports of their settings (payment_api_url, lookup_api_url), until the process ends.
package standin

import fi.iki.elonen.NanoHTTPD
import lookup.LookupServer

fun main() {
    PaymentServer(8091).start(NanoHTTPD.SOCKET_READ_TIMEOUT, false)
    LookupServer(8092, java.io.File("lookup-media")).start(NanoHTTPD.SOCKET_READ_TIMEOUT, false)
    println("stand-in servers on 127.0.0.1:8091 (payment) and 127.0.0.1:8092 (lookup)")
    Thread.currentThread().join()
}

/*
 * Runs an embedded HTTP server on localhost port 8080 that answers two fixed paths and a fallback.
 * The script page defines window.sf with three result objects whose show and showRows calls pass
 * the rows, JSON-encoded, to android.getInfo. That page also loads the second path in an iframe
 * named sf_frame. The second path returns whatever responseHtml holds at request time, so it must
 * be set before that frame loads.
 */
package app.info

import fi.iki.elonen.NanoHTTPD

// Local HTTP server that serves the script page and the stored savefrom response
class LocalWebViewClient : NanoHTTPD("localhost", 8080) {
    /**
     * The body served for savefrom_response.html. It is empty by default, so that frame shows a
     * blank page until a caller assigns it.
     */
    var responseHtml = ""
    /**
     * When false, unknown paths still get the fallback page, but onUnknownRequest is not called.
     */
    var notifyOnUnknownRequest = true
    /**
     * Runs on the server's request thread for each unknown path; null means no notification.
     */
    var onUnknownRequest: (() -> Unit)? = null
    override fun serve(session: IHTTPSession): Response {
        // Routing is an exact string match on the request path; any other path falls to the else
        // branch.
        val response = when (session.uri) {
            "/android_asset/mobile_script.html" ->
                newFixedLengthResponse(Response.Status.OK, "text/html", """
                    <html>
                    <head>
                        <meta http-equiv="content-type" content="text/html; charset=utf-8">
                    </head>
                    <body>
                    <script type="text/javascript">
                    window.sf = {
                      finishRequest:function(){},
                      enableElement: function(){},
                      videoResult : {
                        showRows: function(rows, hosting) {
                          this.show(rows);
                        },
                        show: function(param){
                          android.getInfo(JSON.stringify(param));
                        }
                      },
                      result : {
                        showRows: function(rows, hosting) {
                          this.show(rows);
                        },
                        show: function(param){
                          android.getInfo(JSON.stringify(param));
                        }
                      },
                      audioResult : {
                        showRows: function(rows, hosting) {
                          this.show(rows);
                        },
                        show: function(param){
                          android.getInfo(JSON.stringify(param));
                        }
                      }
                    };
                    </script>
                    <div id="sf_result">hi there</div>
                    <iframe name="sf_frame" src="http://localhost:8080/android_asset/savefrom_response.html"></iframe>
                    </body>
                    </html>
                """.trimIndent())
            "/android_asset/savefrom_response.html" ->
                newFixedLengthResponse(Response.Status.OK, "text/html", responseHtml)
            else -> {
                if (notifyOnUnknownRequest) onUnknownRequest?.invoke()
                // Unknown paths still get status OK, with an empty-bodied page rather than an
                // error.
                newFixedLengthResponse(
                    Response.Status.OK, "text/html",
                    "<html><head><meta name=\"viewport\" content=\"width=device-width, minimum-scale=0.1\"><title>favicon.ico (16\u00d716)</title></head><body></body></html>"
                )
            }
        }
        return response
    }

    /** Stops the server (BrowserPresenter restarts it when a browser page opens). */
    fun release() = stop()

    /**
     * Starts listening with NanoHTTPD's default socket read timeout, on a non-daemon thread.
     */
    fun reset() = start(SOCKET_READ_TIMEOUT, false)
}

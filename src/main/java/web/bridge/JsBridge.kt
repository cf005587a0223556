/*
 * Lets page JavaScript hand a string to the app: getInfo forwards it unchanged to the download
 * handler.
 */
package web.bridge

import android.webkit.JavascriptInterface
import browser.DownloadDataHandler

class JsBridge(callback: DownloadDataHandler) {
    @JvmField
    val callback: (String) -> Unit = callback

    /**
     * WebView calls JavascriptInterface methods on its own background thread, not the main thread,
     * so the handler must not touch views directly.
     */
    @JavascriptInterface
    fun getInfo(data: String) {
        callback(data)
    }
}

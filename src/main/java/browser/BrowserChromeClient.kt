/*
 * Mirrors page loading into the fragment's views: while the address bar is empty it fills it with
 * the WebView's current URL, and it shows the progress bar until progress reaches 100.
 */
package browser

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

class BrowserChromeClient(private val fragment: BrowserFragment) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (!fragment.isAdded) {
            return
        }
        if (fragment.binding.etUrl.text.toString().isEmpty()) {
            fragment.currentUrl = fragment.binding.wvContent.url ?: ""
            fragment.binding.etUrl.setText(fragment.currentUrl)
        }

        with(fragment.binding.pbPageProgress) {
            visibility = View.VISIBLE
            progress = newProgress
            // The bar is made visible and then hidden in the same call, so a page that reports 100
            // leaves no bar on screen.
            if (newProgress == 100) {
                visibility = View.GONE
            }
        }
    }
}

/*
 * Feeds navigation events from the content WebView into BrowserFragment. When a page starts it
 * disables the download button; when a page finishes it passes the page to handleLoadedPage or
 * replays a pending facebook link. It also reloads new history entries itself, and lastUrl keeps
 * the same URL from being loaded twice in a row.
 */
package browser

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.extensions.urlHost
import net.galvivik.helper.browser.home.DownloadButton.State as DownloadButtonState

class BrowserWebViewClient(private val fragment: BrowserFragment) : WebViewClient() {

    /**
     * Set when a history update triggers a load and when a page finishes; a history update for
     * this same URL is skipped.
     */
    private var lastUrl = ""

    override fun doUpdateVisitedHistory(
        view: WebView,
        url: String,
        isReload: Boolean
    ) {
        // URLs containing any of these sign-in or signup fragments are not reloaded, and neither
        // are reloads; any other new URL is loaded again explicitly.
        listOf(
            "api.twitter.com/oauth",
            "instagram.com/fxcal/disclosure",
            "instagram.com/accounts",
            "tiktok.com/signup",
            "https://accounts.google.com",
            "facebook.com/login"
        ).none { url.contains(it) }.let {
            if (it && !isReload) {
                if (lastUrl != url) {
                    lastUrl = url
                    view.loadUrl(url)
                }
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        view.loadUrl(request.url.toString())
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return false
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        if (!fragment.isAdded) {
            return
        }
        fragment.setDownloadButtonState(DownloadButtonState.DISABLE)
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        if (!fragment.isAdded) {
            return
        }

        // A page counts as loaded at progress 100, or on a youtube host at any progress.
        if (view.progress == 100 || url.urlHost().contains("youtube")) {
            lastUrl = view.url ?: ""
            when {
                url.urlHost().contains("instagram") -> {
                    fragment.handleLoadedPage(url, fragment.cookieManager.getCookie(url) ?: "")
                }
                (url.contains("facebook.com/home.php") && fragment.pendingFacebookUrl.length > 0) -> {
                    view.stopLoading()
                    view.loadUrl(fragment.pendingFacebookUrl)
                    fragment.pendingFacebookUrl = ""
                }
                else -> {
                    fragment.handleLoadedPage(url, "")
                }
            }
        }
    }
}

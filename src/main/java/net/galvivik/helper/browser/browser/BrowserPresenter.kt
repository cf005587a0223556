/*
 * Drives the download flow of the browser screen. handleUrl validates an address, logs it, cancels
 * any load still running and picks a content source by host. It combines that source with a flow
 * parsed from the page body and hands each result to handleUrlResult in the presenter scope.
 * openUrl turns typed text into an address or a search. attemptUrl reuses the items already found
 * before loading again, and script messages reach collectors through the events flow.
 */
package net.galvivik.helper.browser.browser

import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.webkit.CookieManager
import en.UrlValidator
import kotlinx.coroutines.flow.catch
import app.drm.Analytics
import app.calnenor.GetYtCalneNorUseCase
import app.extensions.urlHost
import app.ads.Advertising
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.MvpPresenter
import moxy.presenterScope
import net.galvivik.helper.browser.home.DownloadButton
import net.galvivik.helper.lib.content.usecases.GetInfoFromInstagramUseCase
import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase
import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase
import browser.BrowserView
import browser.downloadHtmlApply
import browser.downloadHtmlError
import browser.downloadHtmlFetch
import browser.handleUrlResult
import browser.handleUrlResultFlow
import browser.handleUrlSavefromFlow
import app.info.LocalWebViewClient
import app.info.VideoInfoApi
import app.content.Content
import app.content.ContentResult

@InjectViewState
class BrowserPresenter(
    val analyticsKey: VideoInfoApi,
    val tracker: LocalWebViewClient,
    val analytics: Analytics,
    private val cookieManager: CookieManager,
    private val urlValidator: UrlValidator,
    private val youtubeInfoUseCase: GetInfoFromYoutubeUseCase,
    private val instagramInfoUseCase: GetInfoFromInstagramUseCase,
    val parseUseCase: ParseFromSavefromUseCase,
    val pageParser: GetYtCalneNorUseCase,
    private val downloader: Advertising
) : MvpPresenter<BrowserView>() {
    /**
     * Holds the current lookup and is replaced on each valid handleUrl call, so only the latest
     * URL's results reach the view.
     */
    private var loadJob: Job? = null
    private var mobileYoutubeOpened = false
    private var youtubeOpened = false
    /**
     * With no replay and one buffered slot that drops the oldest, tryEmit never suspends. A
     * message sent while no collector is subscribed is lost, and a slow collector sees only the
     * newest pending one.
     */
    val events: MutableSharedFlow<String> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    var items = emptyList<Content>()

    fun handleUrl(url: String, pageBody: String = "", cookie: String = "") {
        val domain = url.urlHost()
        analytics.logEvent(
            "main_screen_link_insert",
            mapOf(
                "domain" to domain
            )
        )
        // This runs before validation, so even an invalid URL stops the previous lookup from
        // updating the view.
        loadJob?.takeIf { it.isActive }?.cancel()
        if (urlValidator.isValid(url)) {
            viewState.setDownloadButtonState(DownloadButton.State.LOADING)
            downloader.preloadInterstitial(presenterScope)
            val mobileYoutubeFlag = url == "https://m.youtube.com/" && "gp" in "sf_web"
                    && !mobileYoutubeOpened
            val youtubeWebFlag = "youtube" in url.urlHost() && url.length > 22
                    && !youtubeOpened && "gp" in "sf_web"
            when {
                mobileYoutubeFlag -> {
                    viewState.clearLinks()
                    mobileYoutubeOpened = true
                }
                youtubeWebFlag -> {
                    viewState.showEmptyState()
                    youtubeOpened = true
                }
            }
            val service = url.urlHost()
            // flush writes the WebView's cookies to persistent storage before the Instagram lookup
            // runs.
            if ("instagram" in service) {
                cookieManager.flush()
            }
            val contentFlow = when {
                "youtube" in service -> youtubeInfoUseCase.async(url)
                "instagram" in service -> instagramInfoUseCase.async(GetInfoFromInstagramUseCase.Params(url, cookie))
                else -> flowOf(ContentResult.Failure())
            }
            // Flow built from the page body, handed to the resolver of the content flow
            val savefromFlow = flow { downloadHtmlFetch(url, pageBody) }
                .onEach { downloadHtmlApply(it) }
                .catch { downloadHtmlError(it) }
                .handleUrlSavefromFlow()
            loadJob = contentFlow.handleUrlResultFlow(savefromFlow)
                .onEach { handleUrlResult(it, url) }
                .launchIn(presenterScope)
        } else {
            viewState.setDownloadButtonState(DownloadButton.State.DISABLE)
            analytics.logEvent(
                "main_screen_link_na",
                mapOf("domain" to url.urlHost())
            )
        }
    }

    fun openUrl(url: String) {
        val targetUrl =
            if (!url.startsWith("http"))
                if (Patterns.WEB_URL.matcher(url).matches()) "http://$url"
                else "https://google.com//search?q=${Uri.encode(url)}"
            else url
        viewState.showMessage(targetUrl)
    }

    override fun onDestroy() {
        tracker.release()
    }

    /**
     * Releases the tracker, waits 10 ms, then resets it; runCatching keeps a failure in either
     * call from reaching the scope.
     */
    override fun onFirstViewAttach() {
        presenterScope.launch {
            runCatching {
                tracker.release()
                delay(10)
                tracker.reset()
            }
        }
    }

    /** The page's script results arrive here from the JavaScript bridge. */
    val messages = Messages()

    inner class Messages {
        fun push(data: String) {
            // tryEmit does not suspend, so the bridge can call push from any thread without a
            // coroutine.
            events.tryEmit(data)
        }
    }

    /** The download button: shows what was found, or looks the page up again. */
    fun attemptUrl(url: String) {
        if (items.isNotEmpty()) viewState.showLinks(items) else handleUrl(url)
    }

    fun onFragmentResult(key: String, bundle: Bundle) {
        // Only the open-url request key is handled, and a missing url extra is passed on as an
        // empty string.
        if (key == "request_key_open_url") openUrl(bundle.getString("url").orEmpty())
    }
}

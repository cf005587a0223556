/*
 * Runs a browser screen built on two WebViews. wvContent shows the pages the user visits; the
 * hidden wvDownloading runs a bundled script page whose "android" JavaScript bridge pushes
 * messages into the presenter. BrowserWebViewClient and BrowserChromeClient call back into this
 * fragment and read and write binding, currentUrl, pendingFacebookUrl and cookieManager. When a
 * page finishes, handleLoadedPage disables the download button and passes the URL, page markup or
 * cookies to the presenter, depending on the host. The presenter then drives the screen through
 * the BrowserView methods, and the fab sends currentUrl back to it to try a download.
 */
package browser

import android.animation.ArgbEvaluator
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ads.Advertising
import app.content.Content
import chooser.ChooserDialog
import app.extensions.urlHost
import app.extensions.tintImage
import app.fragment.ResultBackHandlerFragment
import app.fragment.bindResultListeners
import app.quality.QualityDialog
import app.ribbon.YtRibbonNoticeDialog
import app.zenrobex.YtZenroBexDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import kotlinx.coroutines.flow.launchIn
import moxy.ktx.moxyPresenter
import moxy.presenterScope
import net.galvivik.helper.browser.browser.BrowserPresenter
import net.galvivik.helper.browser.home.DownloadButton.State as DownloadButtonState
import net.galvivik.helper.databinding.FragmentBrowserBinding
import org.koin.android.ext.android.get
import web.bridge.JsBridge
import java.util.regex.Matcher
import java.util.regex.Pattern

class BrowserFragment : ResultBackHandlerFragment(R.layout.fragment_browser), BrowserView {
    /**
     * Public because both client classes read and update views through it; it can only be used
     * while the fragment's view exists.
     */
    val binding by viewBinding(FragmentBrowserBinding::bind)

    private val presenter by moxyPresenter { get<BrowserPresenter>() }

    /**
     * BrowserWebViewClient reads cookies through this when an instagram page finishes.
     */
    val cookieManager: CookieManager by lazy { get() }
    private val adManager: Advertising by lazy { get() }

    /**
     * Set by showMessage and consumed by BrowserWebViewClient: when home.php finishes loading,
     * this link is opened and then cleared, so it is replayed only once.
     */
    var pendingFacebookUrl = ""
    /**
     * The URL the fab submits. It is updated on back navigation, on address bar input, in
     * handleLoadedPage, and by BrowserChromeClient while the bar is empty.
     */
    var currentUrl = ""

    /**
     * Consumes the back press by stepping back through page history while entries remain;
     * returning false lets the host handle it.
     */
    override fun interceptsBackPress(): Boolean {
        return if (binding.wvContent.canGoBack()) {

            binding.wvContent.goBack()

            // currentUrl is read from the history list so the fab targets the page being returned
            // to rather than the one being left.
            currentUrl = binding.wvContent.copyBackForwardList().currentItem?.url ?: "";

            return true
        } else false
    }

    /**
     * ENABLE fades the button tint from the disabled colour to primary over 500 ms and hides the
     * spinner. DISABLE and LOADING both grey the icon and block clicks; they differ only in
     * whether the spinner shows.
     */
    override fun setDownloadButtonState(state: DownloadButtonState) {
        with(binding.fab) {
            when (state) {
                DownloadButtonState.ENABLE -> {
                    isEnabled = true
                    progress.isGone = true
                    val animator = ValueAnimator.ofObject(
                        ArgbEvaluator(),
                        resources.getColor(R.color.controls_disabled),
                        resources.getColor(R.color.primary),
                    )
                    animator.duration = 500L
                    animator.addUpdateListener {
                        button.backgroundTintList = ColorStateList.valueOf(it.animatedValue as Int)
                    }
                    animator.start()
                }
                DownloadButtonState.DISABLE -> {
                    isEnabled = false
                    progress.isVisible = false
                    tintImage(R.color.controls_disabled, button)
                }
                DownloadButtonState.LOADING -> {
                    isEnabled = false
                    progress.isVisible = true
                    tintImage(R.color.controls_disabled, button)
                }
            }
        }
    }

    override fun showError(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun showEmptyState() {
        // Like clearLinks, this opens a dialog in the child fragment manager and changes no views
        // here.
        YtZenroBexDialog().show(childFragmentManager, null)
    }

    override fun clearLinks() {
        YtRibbonNoticeDialog().show(childFragmentManager, null)
    }

    /**
     * A list with exactly one entry goes straight to the quality dialog. An empty list or several
     * entries open the chooser, with the list copied into an ArrayList under
     * "argument_download_contents".
     */
    override fun showLinks(downloadContent: List<Content>) {
        if (downloadContent.size == 1) {
            QualityDialog.newInstance(downloadContent.first()).show(parentFragmentManager, null)
        } else {
            ChooserDialog().apply {
                arguments = bundleOf(
                    "argument_download_contents" to ArrayList<Content>(
                        downloadContent
                    )
                )
            }.show(parentFragmentManager, null)
        }
    }

    override fun showLoading() {
        // The asset page loads in the hidden WebView, where its JavaScript can reach the presenter
        // through the bridge registered in onViewCreated.
        binding.wvDownloading.loadUrl("http://localhost:8080/android_asset/mobile_script.html")
    }

    override fun showLoadingFinished() {
        // Posted to the UI thread because it changes views; if the fragment has no activity,
        // nothing happens.
        activity?.runOnUiThread {
            setDownloadButtonState(DownloadButtonState.ENABLE)
        }
    }

    override fun showMessage(url: String) {
        if (url.urlHost().contains("facebook")) {
            // The full input text is stored here, not the extracted match.
            pendingFacebookUrl = url;
        }

        var m: String = url
        val matcher: Matcher = URL_PATTERN.matcher(url)
        if (matcher.find()) {
            m = url.substring(matcher.start(), matcher.end())
        }

        currentUrl = m

        binding.wvContent.loadUrl(currentUrl)
    }

    /**
     * Pausing and resuming the content WebView together with the fragment keeps its paused state
     * in step with the lifecycle.
     */
    override fun onPause() {
        super.onPause()
        binding.wvContent.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.wvContent.onResume()
    }

    override fun onDestroy() {
        try {
            binding.wvContent.destroy()
        } catch (e: IllegalStateException) {
            // the binding is no longer available once the view is gone
        }
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Results sent under "request_key_open_url" are routed to presenter.onFragmentResult.
        bindResultListeners {
            targets["request_key_open_url"] = true
            listener = presenter::onFragmentResult
        }

        binding.container.layoutTransition = LayoutTransition().apply {
            // CHANGING also animates size changes of the container's children, not only the adding
            // or removing of views.
            enableTransitionType(LayoutTransition.CHANGING)
        }

        with(binding.wvDownloading) {
            settings.javaScriptEnabled = true
            // Remote debugging of WebView contents is switched on only when the application's
            // flags mark it as debuggable.
            WebView.setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
            isGone = true
            // Each value the page passes to the "android" object is pushed onto
            // presenter.messages.
            addJavascriptInterface(JsBridge { data ->
                presenter.messages.push(data)
            }, "android")
        }

        with(binding.wvContent) {
            settings.javaScriptEnabled = true
            settings.loadsImagesAutomatically = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.allowFileAccess = true
            settings.allowContentAccess = true
            // File and content access stay on, but pages loaded from file URLs cannot read other
            // files or other origins.
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.domStorageEnabled = true
            // Removing the "; wv" token makes pages see the default user agent without the WebView
            // marker.
            settings.userAgentString = settings.userAgentString.replace("; wv", "")

            webViewClient = BrowserWebViewClient(this@BrowserFragment)
            webChromeClient = BrowserChromeClient(this@BrowserFragment)
        }

        arguments?.getString("argument_shared_link")

        // The back arrow walks page history first and falls back to the activity's back handling
        // only when history is empty.
        binding.ivBack.setOnClickListener {
            if (binding.wvContent.canGoBack()) {
                binding.wvContent.goBack()
            } else {
                requireActivity().onBackPressed()
            }
        }

        binding.ivRefresh.setOnClickListener {
            val pageUrl = binding.wvContent.url ?: ""
            // On a youtube watch page, refresh re-runs the download attempt for the page URL
            // instead of reloading it.
            if (pageUrl.contains("https://www.youtube.com/watch?v="))
                presenter.attemptUrl(pageUrl)
            else
                binding.wvContent.reload()
        }

        binding.fab.setOnClickListener {
            presenter.attemptUrl(currentUrl)
        }

        // Any editor action submits the text, and returning true consumes it.
        binding.etUrl.setOnEditorActionListener { _, _, _ ->
            showMessage(binding.etUrl.text.toString())
            true
        }

        // A missing argument gives "", which is passed to loadUrl as is.
        val url = arguments?.getString("argument_url") ?: ""

        binding.wvContent.loadUrl(url)
        adManager.showBanner(requireActivity(), binding.flBannerContainer)
    }

    /**
     * Called by BrowserWebViewClient when a page finishes loading; a null url does nothing.
     * Facebook and youtube pages send their markup to the presenter, instagram pages send cookies,
     * and other pages send only the URL.
     */
    fun handleLoadedPage(url: String?, cookies: String) {
        url?.let {
            setDownloadButtonState(DownloadButtonState.DISABLE)
            currentUrl = it
            binding.etUrl.setText(currentUrl)
            val fileFormat = currentUrl.urlHost()
            if (fileFormat.contains("facebook")) {
                // The script returns the whole document markup wrapped in an html tag, and the
                // callback hands it to the presenter together with the URL.
                binding.wvContent.evaluateJavascript(
                    "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();",
                    ValueCallbackAdapter({ it: String ->
                        presenter.handleUrl(url, it)
                    }, 0)
                )
            } else if (fileFormat.contains("youtube")) {
                binding.wvContent.evaluateJavascript(
                    "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();",
                    ValueCallbackAdapter({ it: String ->
                        presenter.handleUrl(url, it)
                        if (it.isNotEmpty()) {
                            val flag = if (url.contains("https://m.youtube.com/watch?v=")) "watch_from_page_flag"
                            else "feed_from_page_flag"
                            presenter.pageParser(Pair(it, flag)).launchIn(presenter.presenterScope)
                        }
                    }, 0)
                )
            } else if (fileFormat.contains("instagram")) {
                presenter.handleUrl(url, cookie = cookies)
            } else {
                presenter.handleUrl(url)
            }
        }
    }

    companion object {
        private val URL_PATTERN = Pattern.compile(
            "((ht|f)tp(s?)://|www\\.)" + "(([\\w\\-]+\\.)+?([\\w\\-.~]+/?)*" + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]*$~@!:/{};']*)",
            Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
        )
    }
}

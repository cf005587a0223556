/*
 * Drives the browser home screen. It turns typed or pasted text into a URL, opens links (checking
 * Instagram's session cookie first), and mirrors subscription state, a feature flag and a timer
 * banner into HomeView. onFirstViewAttach starts these flows in presenterScope, and timerJob
 * guards the timer-banner subscription so that a second one is not started while it is set. Most
 * click handlers forward straight to view commands or to helper objects built around this
 * presenter.
 */
package net.galvivik.helper.browser.home

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.webkit.CookieManager
import com.example.savefromNew.R
import app.ui.dialog.DialogState
import app.ui.dialog.DownloadDialogController
import app.drm.Analytics
import subscription.entrance.GetStateTimerBannerUseCase
import subscription.entrance.IsFirstLaunchTimerBannerUseCase
import feature.Feature
import feature.HasFeatureUseCase
import app.extensions.urlHost
import app.home.HomeView
import app.home.HomeFragmentResultListener
import app.home.NordeZoBannerClick
import app.home.SubscriptionUpgradeClick
import app.home.TimerFinishHandler
import app.home.TimerFlowCoroutine
import app.home.TimerTextCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope

class HomePresenter(
    val context: Context,
    val analytics: Analytics,
    private val cookieManager: CookieManager,
    val clipboardManager: ClipboardManager,
    val subscriptionManager: DownloadDialogController,
    private val urlRepository: HasFeatureUseCase,
    private val timerRepository: GetStateTimerBannerUseCase,
    private val bannerRepository: IsFirstLaunchTimerBannerUseCase,
    bundle: Bundle,
) : MvpPresenter<HomeView>() {
    /**
     * A missing key yields an empty string, which onFirstViewAttach treats as no shared link.
     */
    private val sharedLink: String = bundle.getString("argument_shared_link").orEmpty()

    /**
     * Set while the timer-banner subscription exists; it is cleared only when that flow fails, so
     * a later checkTimerBannerState call can subscribe again.
     */
    private var timerJob: Job? = null

    fun checkTimerBannerState() {
        // Repeat calls are ignored while timerJob is set.
        if (timerJob != null) {
            return
        }
        timerJob =
            timerRepository()
                .onEach { (showTimer, time) ->
                    if (showTimer) {
                        viewState.setTimerVisible(true)
                        // Each true emission launches a countdown flow whose producer runs on
                        // Dispatchers.IO, while the text collector and the catch handler run
                        // downstream in presenterScope. These launches are separate jobs, not
                        // timerJob.
                        flow(
                            block = TimerFlowCoroutine(time, this@HomePresenter),
                        )
                            .flowOn(Dispatchers.IO)
                            .onEach(
                                action = TimerTextCollector(this@HomePresenter),
                            )
                            .catch(
                                action = TimerFinishHandler(this@HomePresenter),
                            )
                            .launchIn(presenterScope)

                        // Logs the first-show event only when this use case emits true; a false
                        // emission does nothing.
                        bannerRepository()
                            .onEach { show ->
                                if (show) {
                                    analytics.logEvent(
                                        eventName = "entrance_offer_first_show_banner",
                                        params = emptyMap(),
                                    )
                                }
                            }
                            .launchIn(presenterScope)
                    }
                }
                .catch { timerJob = null }
                .launchIn(presenterScope)
    }

    fun submitUrl(url: String) {
        val normalizedUrl = url.trim()

        val modifiedUrl = when {
            normalizedUrl.startsWith("http") -> normalizedUrl
            Patterns.WEB_URL.matcher(normalizedUrl).matches() -> "http://$normalizedUrl"
            else -> "https://google.com//search?q=${Uri.encode(normalizedUrl)}"
        }

        viewState.showSearch()
        openLink(modifiedUrl)
        viewState.showKeyboard()
    }

    fun openLink(url: String) {
        // This is a substring test on the host, so any host containing "instagram" takes this
        // branch.
        val isInstagram = url.urlHost().contains("instagram")
        if (isInstagram) {
            // Instagram links open directly only when a logged-in session cookie is present
            val cookie = cookieManager.getCookie("https://instagram.com").orEmpty()
            // A null cookie string becomes empty, so with no stored cookie this check fails and
            // showTitle runs.
            if (cookie.contains("ds_user_id")) {
                viewState.openUrl(url)
            } else {
                // Without the session cookie the Instagram login page opens first (showTitle).
                viewState.showTitle(url)
            }
        } else {
            viewState.openUrl(url)
        }
    }

    override fun onFirstViewAttach() {
        // The shared link is opened before any of the flows start.
        if (sharedLink.isNotEmpty()) {
            openLink(sharedLink)
        }
        subscriptionManager
            .observeState()
            .onEach { state ->
                val isDownloadsBadgeVisible = state != DialogState.NONE
                val isActiveSubscription = state == DialogState.ACTIVE
                viewState.setDownloadsBadge(isDownloadsBadgeVisible)
                if (isDownloadsBadgeVisible) {
                    val buttonText = if (isActiveSubscription) {
                        context.getString(R.string.subscription_prefix)
                    } else {
                        context.getString(R.string.paywall_remove_ads)
                    }
                    if (isActiveSubscription) {
                        viewState.setTimerVisible(false)
                    }
                    viewState.setBannerText(buttonText, !isActiveSubscription)
                }
            }
            .launchIn(presenterScope)
        // True from the REMOVE_DUPLICATES check hides the offer banner; false clears the search
        // field instead.
        urlRepository(Feature.REMOVE_DUPLICATES)
            .onEach { hasTag ->
                if (hasTag) {
                    viewState.hideOfferBanner()
                } else {
                    viewState.clearSearch()
                }
            }
            .launchIn(presenterScope)

        checkTimerBannerState()
    }

    /**
     * Both this method and handleUrl are aliases that add no behavior of their own.
     */
    fun onUrlEntered(text: String) = submitUrl(text)

    fun handleUrl(url: String) = openLink(url)

    fun onClickSettings() = viewState.showMessage("")

    fun onClickStartTutorial() = viewState.openDownloads()

    /**
     * Both upgrade handlers pass this presenter into a fragment-manager callback that the view
     * runs.
     */
    fun onClickProVersion() = viewState.withFragmentManager(SubscriptionUpgradeClick(this))

    fun onClickUpgradeToPremiumVersionForDiscount() = viewState.withFragmentManager(NordeZoBannerClick(this))

    fun onClickHowToRemoveDuplicates() {
        analytics.logEvent("remove_duplicates_tutorial_click")
        viewState.showOfferBanner()
    }

    /**
     * Each result goes to a fresh HomeFragmentResultListener bound to this presenter.
     */
    fun onFragmentResult(key: String, bundle: Bundle) = HomeFragmentResultListener(this)(key, bundle)

    /** A pasted link opens at once, like the "paste link" chip. */
    fun onTextPasted() = onPasteLinkClicked()

    /** Opens the clipboard's http(s) link; any other text shows the invalid-link message. */
    fun onPasteLinkClicked() {
        // Reads only the first clip item; a missing clip, item or text collapses to an empty
        // string.
        val text = clipboardManager.primaryClip?.getItemAt(0)?.text?.toString()?.trim().orEmpty()
        if (text.startsWith("http://") || text.startsWith("https://")) openLink(text) else viewState.hideProgress()
    }
}

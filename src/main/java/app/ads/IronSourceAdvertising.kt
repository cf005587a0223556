/*
 * Implements the ad operations on the static IronSource SDK API, gating SDK setup and interstitial
 * loading on the subscription state from DownloadDialogController. Both init and
 * preloadInterstitial start a collector in the given scope that reruns its action on every
 * non-null state other than ACTIVE. The listeners are registered only during init, so ad events
 * reach this class only after that action has run. bannerLayout is shared with BannerAdListener,
 * interstitialPending and interstitialClosedCallback are read by InterstitialAdListener, and
 * rewardedShownStore and analytics are used by the listeners.
 */
package app.ads

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.drm.Analytics
import app.ui.dialog.DialogState
import app.ui.dialog.DownloadDialogController
import com.example.savefromNew.R
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class IronSourceAdvertising(
    val rewardedShownStore: RewardedShownStore,
    val rewardedShownFlow: RewardedShownFlow,
    val analytics: Analytics,
    val subscriptionRepository: DownloadDialogController) : Advertising {
    override fun observeRewardedShown(): Flow<Boolean> {
        // The values come from the stored preference that IsRewardedShownSelector reads.
        return rewardedShownFlow.createState()
    }

    override fun onResume(activity: Activity) = IronSource.onResume(activity)
    override fun onPause(activity: Activity) = IronSource.onPause(activity)
    /**
     * Read and cleared by InterstitialAdListener when an ad closes, to decide whether the close
     * callback runs.
     */
    var interstitialPending = true
    /**
     * Stays a no-op until subscribe replaces it.
     */
    var interstitialClosedCallback: () -> Unit = EmptyAction

    /**
     * Set by showBanner and cleared by destroyBanner; BannerAdListener reads it to detach itself.
     */
    var bannerLayout: IronSourceBannerLayout? = null

    override fun init(activity: Activity, scope: LifecycleCoroutineScope) {
        runWithSubscriptionCheck(scope, InitIronSourceAction(activity, this, scope))
    }

    // Runs the block for every subscription state that is not active.
    fun runWithSubscriptionCheck(scope: CoroutineScope, block: () -> Unit) {
        // For example, the emissions null, ACTIVE and any other value produce zero, zero and one
        // run of block respectively.
        val subscriptionState = subscriptionRepository.observeState()
        val activeState = subscriptionState.filterNotNull().filterNot { it == DialogState.ACTIVE }
        // The collector lives as long as the scope, so cancelling the scope stops further runs.
        activeState.onEach { block() }.launchIn(scope)
    }

    override fun preloadInterstitial(scope: CoroutineScope) {
        // Only loads the ad; InterstitialAdListener shows it once it is ready.
        runWithSubscriptionCheck(scope, LoadInterstitialAction)
    }
    override fun showRewardedVideo() = IronSource.showRewardedVideo()
    override fun isRewardedVideoAvailable(): Boolean = IronSource.isRewardedVideoAvailable()

    override fun subscribe(callback: () -> Unit) {
        // Only one callback is kept, and a later call replaces the earlier one.
        interstitialClosedCallback = callback
    }

    override fun showBanner(activity: FragmentActivity, bannerContainer: FrameLayout) {
        bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER)

        // The listener is attached before the layout is added and loaded, so the load event
        // reaches BannerAdListener.
        bannerLayout?.setLevelPlayBannerListener(BannerAdListener(this))
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        bannerContainer.addView(bannerLayout, layoutParams)
        IronSource.loadBanner(bannerLayout)
    }

    override fun destroyBanner() {
        IronSource.destroyBanner(bannerLayout)
        // Clearing the reference stops BannerAdListener from detaching from a destroyed layout.
        bannerLayout = null
    }

    /**
     * Passed as the block to runWithSubscriptionCheck, so it reruns on each qualifying
     * subscription state.
     */
    object LoadInterstitialAction: () -> Unit {
        override operator fun invoke() {
            IronSource.loadInterstitial()
        }
    }

    private object EmptyAction : () -> Unit {
        override operator fun invoke() {
        }
    }

    /**
     * Keeps the activity for the app key and the scope for rewarded-shown writes; new listener
     * instances are built on every run.
     */
    private class InitIronSourceAction(private val activity: Activity,
                                       private val advertising: IronSourceAdvertising,
                                       private val scope: CoroutineScope)
        : () -> Unit {
        override operator fun invoke() {
            val appKey = activity.getString(R.string.iron_source_key)
            // All three formats that this class uses are requested in a single init call.
            val adFormats = arrayOf<IronSource.AD_UNIT>(IronSource.AD_UNIT.BANNER, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO)
            IronSource.init(activity, appKey, *adFormats)

            IronSource.setLevelPlayInterstitialListener(InterstitialAdListener(advertising))
            IronSource.setLevelPlayRewardedVideoListener(RewardedVideoListener(advertising, scope))
        }
    }

}

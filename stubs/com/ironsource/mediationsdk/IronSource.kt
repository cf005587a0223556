// Stand-in for the ironSource LevelPlay mediation SDK (com.ironsource.sdk:mediationsdk) and its
// network adapters: no ad is loaded or shown; each call gives, on the main thread, the callbacks
// a loaded and finished ad would give, so the app's code after an ad runs.
package com.ironsource.mediationsdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener

object IronSource {
    enum class AD_UNIT { BANNER, INTERSTITIAL, REWARDED_VIDEO }

    private val main = Handler(Looper.getMainLooper())
    private val units = mutableSetOf<AD_UNIT>()
    private var interstitialListener: LevelPlayInterstitialListener? = null
    private var rewardedListener: LevelPlayRewardedVideoListener? = null
    private var interstitialLoaded = false

    /**
     * Only the ad units are recorded; the activity and app key are ignored, whereas the ironSource
     * SDK uses the app key to initialize mediation.
     */
    @JvmStatic fun init(activity: Activity, appKey: String, vararg adUnits: AD_UNIT) {
        units += adUnits
    }

    @JvmStatic fun setLevelPlayInterstitialListener(listener: LevelPlayInterstitialListener?) {
        interstitialListener = listener
    }

    @JvmStatic fun setLevelPlayRewardedVideoListener(listener: LevelPlayRewardedVideoListener?) {
        rewardedListener = listener
        if (AD_UNIT.REWARDED_VIDEO in units) main.post { listener?.onAdAvailable(AdInfo()) }
    }

    /**
     * Both are empty in this stub; the SDK uses these calls to follow the activity's lifecycle.
     */
    @JvmStatic fun onResume(activity: Activity) {}
    @JvmStatic fun onPause(activity: Activity) {}

    /**
     * The size is ignored in this stub, unlike the SDK, which sizes the banner by it.
     */
    @JvmStatic fun createBanner(activity: Activity, size: ISBannerSize) = IronSourceBannerLayout(activity)

    @JvmStatic fun loadBanner(layout: IronSourceBannerLayout?) {
        if (layout != null && AD_UNIT.BANNER in units) main.post { layout.listener?.onAdLoaded(AdInfo()) }
    }

    @JvmStatic fun destroyBanner(layout: IronSourceBannerLayout?) {
        layout?.setLevelPlayBannerListener(null)
    }

    @JvmStatic fun loadInterstitial() {
        if (AD_UNIT.INTERSTITIAL !in units) return
        interstitialLoaded = true
        main.post { interstitialListener?.onAdReady(AdInfo()) }
    }

    @JvmStatic fun showInterstitial() {
        if (!interstitialLoaded) return
        interstitialLoaded = false
        main.post {
            interstitialListener?.run {
                onAdOpened(AdInfo()); onAdShowSucceeded(AdInfo()); onAdClosed(AdInfo())
            }
        }
    }

    @JvmStatic fun isRewardedVideoAvailable() = AD_UNIT.REWARDED_VIDEO in units

    @JvmStatic fun showRewardedVideo() {
        if (!isRewardedVideoAvailable()) return
        main.post {
            rewardedListener?.run {
                onAdOpened(AdInfo()); onAdRewarded(Placement(), AdInfo()); onAdClosed(AdInfo())
            }
        }
    }
}

class ISBannerSize private constructor(val description: String) {
    companion object {
        @JvmField val BANNER = ISBannerSize("BANNER")
    }
}

class IronSourceBannerLayout(activity: Activity) : FrameLayout(activity) {
    internal var listener: LevelPlayBannerListener? = null

    fun setLevelPlayBannerListener(listener: LevelPlayBannerListener?) {
        this.listener = listener
    }
}

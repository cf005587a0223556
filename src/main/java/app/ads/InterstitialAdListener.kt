/*
 * Reacts to interstitial events: it shows the ad as soon as it is ready and logs open and close
 * events to analytics.
 */
package app.ads

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener

class InterstitialAdListener(private val advertising: IronSourceAdvertising) : LevelPlayInterstitialListener {
    override fun onAdReady(info: AdInfo?) {
        // Because the ad is shown on ready, each load started by LoadInterstitialAction ends in a
        // display without a separate show call.
        IronSource.showInterstitial()
    }

    override fun onAdLoadFailed(error: IronSourceError?) { }
    override fun onAdOpened(info: AdInfo?) {
        advertising.analytics.logEvent("ads_interstitial_show", emptyMap())
    }

    override fun onAdShowSucceeded(info: AdInfo?) { }
    override fun onAdShowFailed(error: IronSourceError?, info: AdInfo?) { }
    override fun onAdClicked(info: AdInfo?) { }
    override fun onAdClosed(info: AdInfo?) {
        // The flag starts true, is cleared here, and is never set back in this code, so the
        // callback from subscribe runs on the first close only.
        if (advertising.interstitialPending) {
            advertising.interstitialClosedCallback()
            advertising.interstitialPending = false
        }
        advertising.analytics.logEvent("ads_interstitial_close", emptyMap())
    }
}

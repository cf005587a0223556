// Stand-in for the ironSource SDK's LevelPlay listener interfaces (see com.ironsource.mediationsdk.IronSource).
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

/**
 * The IronSource stub never calls the failure callbacks here, whereas the SDK calls them when an
 * ad fails to load or show.
 */
interface LevelPlayBannerListener {
    fun onAdLoaded(info: AdInfo?)
    fun onAdLoadFailed(error: IronSourceError?)
    fun onAdClicked(info: AdInfo?)
    fun onAdScreenPresented(info: AdInfo?)
    fun onAdScreenDismissed(info: AdInfo?)
    fun onAdLeftApplication(info: AdInfo?)
}

interface LevelPlayInterstitialListener {
    fun onAdReady(info: AdInfo?)
    fun onAdLoadFailed(error: IronSourceError?)
    fun onAdOpened(info: AdInfo?)
    fun onAdShowSucceeded(info: AdInfo?)
    fun onAdShowFailed(error: IronSourceError?, info: AdInfo?)
    fun onAdClicked(info: AdInfo?)
    fun onAdClosed(info: AdInfo?)
}

interface LevelPlayRewardedVideoListener {
    fun onAdAvailable(info: AdInfo?)
    fun onAdUnavailable()
    fun onAdOpened(info: AdInfo?)
    fun onAdShowFailed(error: IronSourceError?, info: AdInfo?)
    fun onAdRewarded(placement: Placement?, info: AdInfo?)
    fun onAdClicked(placement: Placement?, info: AdInfo?)
    fun onAdClosed(info: AdInfo?)
}

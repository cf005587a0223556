/*
 * Handles banner events from the SDK by logging an analytics event when a banner loads; every
 * other event is ignored.
 */
package app.ads

import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener

class BannerAdListener(private val advertising: IronSourceAdvertising) : LevelPlayBannerListener {
    override fun onAdLoaded(info: AdInfo?) {
        advertising.analytics.logEvent("ads_banner_show", emptyMap())
        // Detaches this listener after the first successful load, so later loads of that layout
        // are not logged; if destroyBanner has already cleared the layout, nothing is detached.
        advertising.bannerLayout?.let {
            it.setLevelPlayBannerListener(null)
        }
    }

    override fun onAdLoadFailed(error: IronSourceError?) {

    }

    override fun onAdClicked(info: AdInfo?) {

    }

    override fun onAdScreenPresented(info: AdInfo?) {

    }

    override fun onAdScreenDismissed(info: AdInfo?) {

    }

    override fun onAdLeftApplication(info: AdInfo?) {

    }
}

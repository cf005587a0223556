/*
 * Handles rewarded video events but acts only on close, where it records the shown flag and logs
 * an analytics event; the other callbacks do nothing.
 */
package app.ads

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RewardedVideoListener(private val advertising: IronSourceAdvertising, private val scope: CoroutineScope) : LevelPlayRewardedVideoListener {
    override fun onAdAvailable(info: AdInfo?) {
    }

    override fun onAdUnavailable() {
    }

    override fun onAdOpened(info: AdInfo?) {
    }

    override fun onAdShowFailed(error: IronSourceError?, info: AdInfo?) {
    }

    override fun onAdRewarded(placement: Placement?, info: AdInfo?) {

    }

    override fun onAdClicked(placement: Placement?, info: AdInfo?) {

    }

    override fun onAdClosed(info: AdInfo?) {
        // Marks the rewarded video as shown and resets the flag a second later.
        advertising.rewardedShownStore.createStateWith(true).onEach {
            // The wait sits inside onEach, so the false write starts only after the true write
            // emits and a second has passed; observers see true for about that long.
            delay(1000)
        }.flatMapLatest {
            // With flatMapLatest, a false write still running is cancelled if the first flow emits
            // again.
            advertising.rewardedShownStore.createStateWith(false)
        }.launchIn(scope)

        advertising.analytics.logEvent("ads_rewarded_viewed", emptyMap())
    }
}

/*
 * Declares the ad operations the app relies on: banner placement and removal, interstitial
 * preloading with a close callback, rewarded video playback, and forwarding of activity pause and
 * resume.
 */
package app.ads

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface Advertising {
    fun init(activity: Activity, scope: LifecycleCoroutineScope)
    fun showBanner(activity: FragmentActivity, bannerContainer: FrameLayout)
    fun destroyBanner()
    fun subscribe(callback: () -> Unit)
    fun preloadInterstitial(scope: CoroutineScope)
    fun showRewardedVideo()
    fun isRewardedVideoAvailable(): Boolean
    fun onPause(activity: Activity)
    fun onResume(activity: Activity)
    /**
     * Emits whether a rewarded video was just shown; the implementation here reads this from a
     * stored preference.
     */
    fun observeRewardedShown(): Flow<Boolean>
}

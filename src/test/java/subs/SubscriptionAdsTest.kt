/*
 * Drives the ad facade for a user with no stored subscription. The facade shows a banner, plays a
 * rewarded video, and after the interstitial shows the disable-ads offer, which leads on to the
 * paywall. A second test starts on the Files tab, writes an unrelated DataStore key, and checks
 * the tab's banner slot still holds exactly one view.
 */
package subs

import android.view.View
import android.view.ViewGroup
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.tasks.SubscriptionRepositoryImpl
import kotlinx.coroutines.runBlocking
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ads.Advertising
import app.paywall.PricesDialogFragment
import com.example.savefromNew.R
import com.ironsource.mediationsdk.IronSourceBannerLayout
import disableads.ui.DisableAdsDialog
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Jobs 5 and 6: ads for an unpaid user; the interstitial's close brings the disable-ads offer. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionAdsTest {
    @After fun tearDown() { stopKoin() }

    @Test fun unpaidUserGetsAdsAndTheDisableAdsOffer() {
        val activity = hostActivity()
        val ads = koin.get<Advertising>()
        // Subscribing before init puts the callback in place before any interstitial can close, so
        // the offer appears once the interstitial closes.
        ads.subscribe { controller.showDisableAdsDialog(activity.supportFragmentManager) }
        ads.init(activity, activity.lifecycleScope)
        val banner = FrameLayout(activity)
        ads.showBanner(activity, banner)
        // The banner goes into the given container as its first child.
        assertTrue(banner.getChildAt(0) is IronSourceBannerLayout)

        var rewarded = false
        // Only true emissions set the flag. Collection is tied to the activity's lifecycleScope,
        // so it ends with the activity.
        ads.observeRewardedShown().filter { it }.onEach { rewarded = true }.launchIn(activity.lifecycleScope)
        waitFor("rewarded video available") { ads.isRewardedVideoAvailable() }
        ads.showRewardedVideo()
        waitFor("rewarded video watched") { rewarded }

        // After preloading, the test relies on the interstitial's close calling the subscribed
        // callback, which shows DisableAdsDialog.
        ads.preloadInterstitial(activity.lifecycleScope)
        waitFor("disable-ads offer after the interstitial") { activity.shown<DisableAdsDialog>()?.view != null }
        activity.shown<DisableAdsDialog>()!!.requireView().findViewById<View>(R.id.btn_disable_ads).performClick()
        waitFor("paywall from the offer") {
            // The paywall counts as shown only once its regular-version button is visible, not
            // just when the fragment is added.
            activity.shown<PricesDialogFragment>()?.view?.findViewById<View>(R.id.btn_continue_with_regular_version)?.isVisible == true
        }
    }

    /** An unpaid user's Files tab holds one ad banner; a stored-setting write adds none. */
    @Test fun settingWriteAddsNoSecondBanner() {
        val main = allfiles.startOnFilesTab()
        val slot = main.get().supportFragmentManager.findFragmentByTag("files_tag")!!.requireView().findViewById<ViewGroup>(R.id.fl_banner_container)
        waitFor("the Files tab's banner") { slot.childCount == 1 }
        // Writing a key unrelated to the subscription makes the DataStore emit again. The check is
        // that this new emission adds no second banner.
        runBlocking { koin.get<DataStore<Preferences>>().edit { it[SubscriptionRepositoryImpl.userEmailKey] = "buyer@example.com" } }
        val end = System.currentTimeMillis() + 1500
        // Over 1.5 s, the slot must hold exactly one view at each check, so a late duplicate add
        // is caught too.
        while (System.currentTimeMillis() < end) { waitFor("still one banner") { slot.childCount == 1 }; Thread.sleep(25) }
        // Opened is not used here, so the test closes the main screen itself.
        main.close()
    }
}

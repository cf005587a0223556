package subs

import android.view.View
import app.nordezo.NordeZoDialog
import app.paywall.PricesDialogFragment
import com.example.savefromNew.R
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import feature.Feature
import feature.HasFeatureUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import subscription.entrance.GetStateTimerBannerUseCase

/** The entrance offer starts the 24-hour discount timer banner and leads to the paywall. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionEntranceOfferTest {
    @After fun tearDown() { stopKoin() }

    private fun timerStarted() = runBlocking { koin.get<DataStore<Preferences>>().data.first()[GetStateTimerBannerUseCase.STARTED_TIME_KEY] != null }

    @Test fun offerStartsTimerAndOpensPaywall() {
        val activity = hostActivity()
        NordeZoDialog().show(activity.supportFragmentManager, null)
        val timer = koin.get<GetStateTimerBannerUseCase>()
        waitFor("timer started") { timerStarted() }
        val (enabled, remaining) = runBlocking { timer.execute().first() }
        assertTrue(enabled && remaining in 1..24 * 3600 * 1000L)

        activity.shown<NordeZoDialog>()!!.requireView().findViewById<View>(R.id.btn_get_discount).performClick()
        waitFor("paywall from the offer") { activity.shown<PricesDialogFragment>() != null }
    }

    /** With the entrance-offer flag on, the start opens the offer; the timer banner then shows on the Browser home. */
    @Test fun startOpensOfferThenTimerBannerOnBrowserHome() {
        runBlocking { koin.get<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = setOf(Feature.ENTRANCE_OFFER.name) } }
        val main = allfiles.startOnFilesTab()
        val activity = main.get()
        waitFor("entrance offer at start") { activity.shown<NordeZoDialog>()?.view != null }
        // As a user would, the offer is dismissed after it has started the timer (its two writes end with the start time).
        waitFor("timer started") { timerStarted() }
        activity.shown<NordeZoDialog>()!!.requireView().findViewById<View>(R.id.tv_no_thanks).performClick()
        activity.findViewById<View>(R.id.navigation_browser).performClick()
        waitFor("timer banner on the Browser home") {
            activity.supportFragmentManager.findFragmentByTag("browser_tag")?.view?.findViewById<View>(R.id.banner_timer)?.isShown == true
        }
        main.close()
    }
}

/*
 * Decides which start-up offer, if any, to show, as this view model's ShowType state. The flow
 * pairs the dialog controller's state with ownership of REMOVE_START_INTERSTITIAL, reads the
 * last-shown time from DataStore for each new pair, and picks StartShowFlow's result or NONE. Each
 * chosen type then goes through StartShowFlow.ShowTypeHandler.
 */
package app.badges

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import app.ui.dialog.DialogState
import app.ui.dialog.DownloadDialogController
import feature.Feature
import feature.HasFeatureUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import subscription.entrance.IsNeedShowNordeZoUseCase
import app.viewmodel.FlowViewModelBase
import kotlin.time.Duration.Companion.days

class PaywallStateUseCase(
    val billing: HasFeatureUseCase,
    val settings: IsNeedShowNordeZoUseCase,
    val subscriptionRepository: DownloadDialogController,
    val dataStore: DataStore<Preferences>,
) : FlowViewModelBase<Unit, ShowType>(0) {

    companion object {
        /**
         * Holds epoch milliseconds, compared against System.currentTimeMillis.
         */
        val paywallLastShownKey = longPreferencesKey("key_paywall_last_time_shown")
        /**
         * 86,400,000 milliseconds.
         */
        val oneDayMillis = 1.days.inWholeMilliseconds
    }

    override fun initialStateFactory(): () -> Flow<ShowType> = stateProvider

    val stateProvider = PaywallStateProvider()

    inner class PaywallStateProvider : () -> Flow<ShowType> {

        @OptIn(ExperimentalCoroutinesApi::class)
        override fun invoke(): Flow<ShowType> {
            val purchasedRemoveAds = billing.hasFeature(Feature.REMOVE_START_INTERSTITIAL)
            // combine waits until both flows have emitted once, then fires on a change of either;
            // mapLatest cancels a check still running when a new pair arrives.
            val dialogStates = subscriptionRepository.observeState()
            // Each change of the dialog state re-runs the check below; an active subscription
            // offers nothing.
            return combine(dialogStates, purchasedRemoveAds) { dialogState, removeAds ->
                dialogState to removeAds
            }
                .distinctUntilChanged()
                .mapLatest { (dialogState, removeAds) ->
                    // The paywall is offered again only after a day has passed since it was last shown
                    val lastShown = dataStore.data.first()[paywallLastShownKey] ?: 0L
                    // All three conditions must hold. With no stored time lastShown is 0, so the
                    // gap always passes; shown 23 hours ago gives 82,800,000, below oneDayMillis,
                    // so NONE. Only the first value of StartShowFlow is taken.
                    if (dialogState != DialogState.ACTIVE && !removeAds && System.currentTimeMillis() - lastShown >= oneDayMillis) {
                        // StartShowFlow: the entrance offer when it is due, else the paywall
                        StartShowFlow(this@PaywallStateUseCase)(true).first()
                    } else {
                        ShowType.NONE
                    }
                }
                .flatMapConcat { type -> StartShowFlow.ShowTypeHandler(this@PaywallStateUseCase)(type).map { type } }
        }
    }
}

package app.screen

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.paywall.PricesDialogFragment
import app.subscription.state.AccountState
import app.subscription.state.AdsState
import app.subscription.state.SubscriptionState
import app.ui.dialog.DialogState
import app.ui.dialog.DownloadDialogController
import disableads.ui.DisableAdsDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The subscription facade: "paid" is the DataStore flag key_subscription_status (ACTIVE when set,
 * INACTIVE otherwise); it opens the paywall and the disable-ads offer.
 */
class ScreenAggregate(
    private val accountState: AccountState,
    private val subscriptionState: SubscriptionState,
    private val adsState: AdsState,
) : DownloadDialogController {

    private val dismissed = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override fun showDialog(fm: FragmentManager, tag: String) {
        PricesDialogFragment.newInstance(tag).show(fm, PRICES_TAG)
    }

    override fun showDisableAdsDialog(fm: FragmentManager) {
        DisableAdsDialog().show(fm, null)
    }

    override fun hideDialog(fm: FragmentManager) {
        (fm.findFragmentByTag(PRICES_TAG) as? DialogFragment)?.dismiss()
        dismissed.tryEmit(Unit)
    }

    override fun observeState(): Flow<DialogState> = subscriptionState.observe()

    /** Once per app start: stored credentials are checked again with the payment service. */
    override fun observeRetry(): Flow<Unit> = accountState.recheck()

    /** Once per main screen: the user's geo code is fetched and stored for the paywall's checks. */
    override fun observeEvents(): Flow<Unit> = adsState.refresh()

    /** Changes of the subscription state while the main screen lives. */
    override fun observeStates(): Flow<Unit> = observeState().distinctUntilChanged().drop(1).map { }

    override fun observeDismissed(): Flow<Unit> = dismissed

    override fun observeAccepted(): Flow<Unit> =
        observeState().distinctUntilChanged().drop(1).filter { it == DialogState.ACTIVE }.map { }

    override fun observeCancelled(): Flow<Unit> =
        observeState().distinctUntilChanged().drop(1).filter { it != DialogState.ACTIVE }.map { }

    private companion object {
        const val PRICES_TAG = "prices_dialog"
    }
}

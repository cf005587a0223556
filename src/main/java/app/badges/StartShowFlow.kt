/*
 * Chooses which screen to show. Without a conversion it emits INTERSTITIAL at once. After a
 * conversion it reads the last paywall show time from the DataStore, pairs it with a boolean from
 * the paywall settings, and picks ENTRANCE_OFFER, PAYWALL or INTERSTITIAL. For PAYWALL and
 * ENTRANCE_OFFER, the current time is stored first and the type is emitted after that edit, which
 * restarts the one-day wait.
 */
package app.badges

import androidx.datastore.preferences.core.Preferences
import app.datastore.editAsFlow
import app.datastore.mapAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip

internal class StartShowFlow(
    private val paywall: PaywallStateUseCase,
) : suspend (Boolean) -> Flow<ShowType> {

    // Stores the show time when the paywall or the entrance offer is chosen.
    class ShowTypeHandler(private val paywall: PaywallStateUseCase) :
        (ShowType) -> Flow<Unit> {
        override fun invoke(p1: ShowType): Flow<Unit> {
            return when (p1) {
                ShowType.PAYWALL,
                ShowType.ENTRANCE_OFFER -> paywall.dataStore.editAsFlow(SaveLastShowTime)

                else -> flowOf(Unit)
            }
        }
    }

    /**
     * The settings flag wins over the time check. For example, with lastShown 0 the current time
     * is far past 0 plus one day, so PAYWALL is chosen; if the paywall was saved an hour ago, the
     * result is INTERSTITIAL.
     */
    class ShowDecisionFunction : suspend (Long, Boolean) -> ShowType {
        override suspend fun invoke(lastShown: Long, nordeZo: Boolean): ShowType {
            return when {
                nordeZo ->
                    ShowType.ENTRANCE_OFFER

                System.currentTimeMillis() > lastShown + PaywallStateUseCase.oneDayMillis ->
                    ShowType.PAYWALL

                else ->
                    ShowType.INTERSTITIAL
            }
        }
    }

    override suspend operator fun invoke(wasConversion: Boolean): Flow<ShowType> {
        return if (wasConversion) {
            // zip pairs the n-th stored time with the n-th settings value, so a decision is made
            // only when both flows have produced a new element.
            paywall.dataStore
                .mapAsFlow(ReadLastShowTimeMapper)
                .zip(
                    paywall.settings.observe(),
                    ShowDecisionFunction(),
                )
                .flatMapConcat { type -> ShowTypeHandler(paywall)(type).map { type } }
        } else {
            flowOf(ShowType.INTERSTITIAL)
        }
    }

    /**
     * A missing show time reads as 0, so the first decision after a conversion always falls
     * outside the one-day window.
     */
    private object ReadLastShowTimeMapper : (Preferences) -> Long {
        override fun invoke(p1: Preferences): Long {
            return p1[PaywallStateUseCase.paywallLastShownKey] ?: 0L
        }
    }
}

/*
 * Decides whether the entrance offer should be shown. The answer is true only when the
 * ENTRANCE_OFFER feature is present and the offer is not yet marked shown. A true result is
 * emitted only after MarkNordeZoShown's edit emits, so later reads of the shown flag give true and
 * the answer turns false.
 */
package subscription.entrance

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.map
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.flatMapConcat
import feature.Feature
import feature.HasFeatureUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip
import app.datastore.editAsFlow
import app.datastore.mapAsFlow

class IsNeedShowNordeZoUseCase(
    private val subscriptions: HasFeatureUseCase,
    private val preferences: DataStore<Preferences>
) : FlowViewModelBase<Unit, Boolean>() {
    companion object {
        val SHOWED_OFFER_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("key_showed_entrance_offer")
    }

    override fun initialStateFactory(): () -> Flow<Boolean> = object : () -> Flow<Boolean> {
        override fun invoke(): Flow<Boolean> {
            val hasFeatureState = subscriptions.hasFeature(Feature.ENTRANCE_OFFER)
            val showedOfferKey = preferences.mapAsFlow(ShowedNordeZoSelector)
            // zip pairs each feature value with the matching shown-flag value by position, so a
            // new value from one source waits for one from the other. For example, feature true
            // with shown false gives true, and shown true gives false.
            return hasFeatureState.zip(showedOfferKey) { hasFeature, showedOffer ->
                hasFeature && !showedOffer
            }.flatMapConcat { needShow ->
                if (needShow) {
                    // Emit once, then remember that the offer was shown
                    flowOf(true).flatMapConcat { v -> preferences.editAsFlow(MarkNordeZoShown).map { v } }
                } else {
                    // Nothing is written on false, so the stored shown flag keeps its value.
                    flowOf(false)
                }
            }
        }
    }
}

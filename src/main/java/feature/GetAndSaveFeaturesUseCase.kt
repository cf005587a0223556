package feature

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.datastore.editAsFlow
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.take
import network.policy.PolicyProvider

/**
 * Fetches the remote config once and saves the names of the features it turns on (key: the
 * feature's name in lower case) as the feature set that HasFeatureUseCase reads.
 */
class GetAndSaveFeaturesUseCase(
    private val policyProvider: PolicyProvider,
    private val dataStore: DataStore<Preferences>,
) : FlowViewModelBase<Unit, Unit>(0) {
    override val initialStateFactory: () -> Flow<Unit> = {
        policyProvider.policies().take(1).flatMapConcat { policy ->
            val enabled = Feature.entries.filter { policy.isAllowed(it.name.lowercase()) }.map { it.name }.toSet()
            dataStore.editAsFlow { it[HasFeatureUseCase.FEATURES_KEY] = enabled }
        }
    }
}

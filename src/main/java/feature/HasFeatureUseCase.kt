package feature

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.datastore.mapAsFlow
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Tells whether a feature is on: its name is in the feature set saved in the DataStore. */
class HasFeatureUseCase(
    private val dataStore: DataStore<Preferences>,
) : FlowViewModelBase<Feature, Boolean>(1) {

    override val argStateFactory: (Feature) -> Flow<Boolean> = { feature ->
        dataStore.mapAsFlow { it[FEATURES_KEY].orEmpty().contains(feature.name) }.distinctUntilChanged()
    }

    fun hasFeature(feature: Feature): Flow<Boolean> = createStateWith(feature)

    companion object {
        val FEATURES_KEY = stringSetPreferencesKey("key_features")
    }
}

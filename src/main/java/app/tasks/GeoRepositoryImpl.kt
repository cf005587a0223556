/*
 * Keeps one geo code string in preferences and fetches another from the network, each exposed as a
 * Flow. Reads use mapAsFlow and writes use editAsFlow on the same key. The network call runs only
 * when its flow is collected.
 */
package app.tasks

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import api.GeoApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import settings.SettingsRepository
import app.datastore.editAsFlow
import app.datastore.mapAsFlow

class GeoRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    private val geoApi: GeoApi
): SettingsRepository {

    companion object {
        val geoCodeKey = stringPreferencesKey("key_geo_code")
    }

    /**
     * A missing key reads as an empty string rather than null.
     */
    override fun getSettings(): Flow<String> = dataStore.mapAsFlow { preferences ->
        preferences[geoCodeKey] ?: ""
    }

    override fun getSettingValue(geoCode: String) =
        dataStore.editAsFlow { preferences -> preferences[geoCodeKey] = geoCode }

    override fun getGeoFromNetwork(): Flow<String> = flow { emit(geoApi.fetchGeo()) }
}

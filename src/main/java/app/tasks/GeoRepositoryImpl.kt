package app.tasks

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import api.GeoApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import settings.SettingsRepository
import storage.editFlow
import storage.readFlow

class GeoRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    private val geoApi: GeoApi
): SettingsRepository {

    companion object {
        val geoCodeKey = stringPreferencesKey("key_geo_code")
    }

    override fun getSettings(): Flow<String> = dataStore.readFlow { preferences ->
        preferences[geoCodeKey] ?: ""
    }

    override fun getSettingValue(geoCode: String) =
        dataStore.editFlow { preferences -> preferences[geoCodeKey] = geoCode }

    override fun getGeoFromNetwork(): Flow<String> = flow { emit(geoApi.fetchGeo()) }
}

/*
 * Read-only settings contract whose three queries each return a Flow.
 */
package settings

import kotlinx.coroutines.flow.Flow

interface SettingsRepository {

    fun getSettings(): Flow<String>

    fun getSettingValue(key: String): Flow<Unit>

    fun getGeoFromNetwork(): Flow<String>
}

/*
 * Contract for reading and changing settings and Credentials records; each operation returns a
 * Flow, so callers collect results asynchronously, and an observed enabled flag sits beside
 * create, update, delete, save and clear.
 */
package settings

import kotlinx.coroutines.flow.Flow
import net.galvivik.helper.feature.subscription.domain.entities.Credentials

interface SettingsDataSource {

    /**
     * JvmSuppressWildcards keeps the Boolean type free of wildcards in the Java signature.
     */
    fun observeEnabled(): Flow<@JvmSuppressWildcards Boolean>

    fun setEnabled(enabled: @JvmSuppressWildcards Boolean): Flow<Unit>

    fun getSettingsFlow(): Flow<Credentials>

    fun getString(key: String): Flow<app.subscription.SubscriptionByUrlUseCase.SubscriptionResult>

    fun updateSetting(setting: Credentials): Flow<Boolean>

    fun saveSettings(settings: Credentials): Flow<Unit>

    fun clearSettings(): Flow<Unit>

    fun getCount(): Flow<String?>

    fun createSetting(setting: Credentials): Flow<Boolean>

    fun deleteSetting(setting: Credentials): Flow<Boolean>

    fun getAll(): Flow<String>

    fun removeSetting(key: String): Flow<String>
}

package app.subscription.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import settings.SettingsRepository

/** Fetches the user's geo code and stores it (read by the geo checks of the paywall and ads). */
class AdsState(private val settings: SettingsRepository) {
    fun refresh(): Flow<Unit> =
        settings.getGeoFromNetwork().flatMapConcat { settings.getSettingValue(it) }.catch { }
}

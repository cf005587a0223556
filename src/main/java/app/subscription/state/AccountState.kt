/*
 * Rechecks the stored credentials once and saves the answer as the enabled flag.
 */
package app.subscription.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import settings.SettingsDataSource

/** Checks stored credentials again (BlueSnap, then Robokassa) and stores the answer. */
class AccountState(private val settings: SettingsDataSource) {
    /**
     * Emits nothing unless the first snapshot has both an email and an invoice id. A true from
     * deleteSetting skips updateSetting; otherwise updateSetting's answer is what gets stored.
     */
    fun recheck(): Flow<Unit> = settings.getSettingsFlow().take(1)
        .filter { it.email.isNotBlank() && it.invoiceId.isNotBlank() }
        .flatMapConcat { c ->
            settings.deleteSetting(c).flatMapConcat { if (it) flowOf(true) else settings.updateSetting(c) }
        }
        .flatMapConcat { settings.setEnabled(it) }
}

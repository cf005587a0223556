/*
 * Maps the stored enabled flag to ACTIVE or INACTIVE.
 */
package app.subscription.state

import app.ui.dialog.DialogState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import settings.SettingsDataSource

/** The stored subscription flag as a dialog state. */
class SubscriptionState(private val settings: SettingsDataSource) {
    /**
     * Repeats are dropped: true, true, false emits ACTIVE and then INACTIVE.
     */
    fun observe(): Flow<DialogState> =
        settings.observeEnabled().map { if (it) DialogState.ACTIVE else DialogState.INACTIVE }.distinctUntilChanged()
}

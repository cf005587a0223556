/*
 * Checks that DownloadDialogController.observeState follows the stored key_subscription_status
 * flag. It is INACTIVE while the key is absent and ACTIVE after the flag is written true.
 */
package subs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.ui.dialog.DialogState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The paid answer every screen reads is the app's DataStore flag key_subscription_status. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionFacadeTest {
    @After fun tearDown() { stopKoin() }

    @Test fun stateFollowsTheStoredFlag() = runBlocking {
        // A new DataStore has no key, so the first state is INACTIVE.
        assertEquals(DialogState.INACTIVE, controller.observeState().first())
        koin.get<DataStore<Preferences>>().edit { it[booleanPreferencesKey("key_subscription_status")] = true }
        // A new first() after the edit must read the updated flag.
        assertEquals(DialogState.ACTIVE, controller.observeState().first())
    }
}

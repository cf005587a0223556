package subs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.ui.dialog.DialogState
import app.ui.dialog.DownloadDialogController
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import fh.AppKoinConfig
import org.koin.core.context.startKoin

/** The paid answer every screen reads: the app's DataStore flag key_subscription_status. */
// App is not in the build yet: the app's Koin declaration is started as App.onCreate starts it.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionFacadeTest {
    @After fun tearDown() { stopKoin() }

    @Test fun stateFollowsTheStoredFlag() = runBlocking {
        val koin = startKoin(AppKoinConfig(RuntimeEnvironment.getApplication())).koin
        val controller = koin.get<DownloadDialogController>()
        assertEquals(DialogState.INACTIVE, controller.observeState().first())
        koin.get<DataStore<Preferences>>().edit { it[booleanPreferencesKey("key_subscription_status")] = true }
        assertEquals(DialogState.ACTIVE, controller.observeState().first())
    }
}

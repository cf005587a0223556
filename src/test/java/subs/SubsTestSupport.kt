/*
 * Holds the helpers the subscription tests share. They read the Koin that App.onCreate started,
 * build a bare host activity, poll the main looper with a timeout, find a shown fragment by type,
 * and read the stored paid flag. Each helper reads Koin afresh, so it sees the instance started
 * for the current test.
 */
package subs

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.fragment.app.Fragment
import app.ui.dialog.DownloadDialogController
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app's Koin (started by App.onCreate). */
internal val koin get() = GlobalContext.get()

/**
 * setup() takes the activity to resumed, so dialogs and fragments shown on it get views at once.
 */
internal fun hostActivity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

/** Runs the main looper until cond holds (flows run on IO and post back), at most 10 s. */
internal fun waitFor(what: String, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        // Idling before each check lets work posted to the main thread count at once, without a
        // first 20 ms sleep.
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        Thread.sleep(20)
    }
    // Passes if cond turned true on the last try; otherwise the message names what was awaited.
    assertTrue("timed out waiting for: $what", cond())
}

/**
 * Returns the first fragment of type F in the activity's own fragment manager (not its children),
 * or null.
 */
internal inline fun <reified F : Fragment> AppCompatActivity.shown(): F? =
    supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()

internal fun isPaid(): Boolean = runBlocking {
    // A missing key reads as null, which counts as unpaid.
    koin.get<DataStore<Preferences>>().data.first()[booleanPreferencesKey("key_subscription_status")] == true
}

internal val controller get() = koin.get<DownloadDialogController>()

/*
 * Checks where the launcher routes. Each test starts SplashActivity with an intent and pumps the
 * main looper until the splash finishes. It then reads the intent the splash started. The stored
 * first-launch flag decides between onboarding and the main screen. The tests read GlobalContext
 * before starting any activity, so they rely on the application having started Koin already.
 */
package startflow

import android.content.Intent
import android.os.Looper
import android.view.View
import com.example.savefromNew.R
import fi.iki.elonen.NanoHTTPD
import java.io.File
import org.robolectric.android.controller.ActivityController
import standin.RemoteConfigServer
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.badges.FirstLaunchFlow
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.feature.onboarding.OnboardingActivity
import net.galvivik.helper.main.MainActivity
import net.galvivik.helper.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher: SplashActivity fetches the flags, then opens the screen SplashPresenter picks and closes. */
@RunWith(RobolectricTestRunner::class)
class StartflowLaunchTest {
    /**
     * Activities started through this are closed in tearDown.
     */
    private val opened = Opened()

    /**
     * Activities close before Koin stops, so their teardown still runs while the graph exists.
     */
    @After fun tearDown() { opened.closeAll(); stopKoin() }

    /**
     * Nothing is stored under the first-launch key, so this counts as the first launch.
     */
    @Test fun firstLaunchOpensOnboarding() {
        val next = launch(Intent(Intent.ACTION_MAIN))
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
    }

    @Test fun sharedLinkAfterFirstLaunchOpensMainWithTheLink() {
        // edit is a suspend call, hence runBlocking; false marks the first launch as done.
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>().edit { it[FirstLaunchFlow.FIRST_LAUNCH_KEY] = false } }
        val next = launch(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.com/v"))
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The shared text must be passed on unchanged as EXTRA_TEXT.
        assertEquals("https://example.com/v", next.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** A Remote Config value set on the stand-in server (remote_config_url) reaches the app: the launcher activates remove_duplicates, the Files tab shows its button. */
    @Test fun remoteConfigValueFromTheStandInServer() {
        // JSON of key to string value that the server answers with.
        val values = File.createTempFile("remote-config", ".json").apply { writeText("""{"remove_duplicates": "true"}""") }
        // The second argument runs the server on a daemon thread.
        val server = RemoteConfigServer(8093, values).apply { start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }
        // Nullable so finally closes it only if the launch got that far.
        var main: ActivityController<MainActivity>? = null
        try {
            runBlocking { GlobalContext.get().get<DataStore<Preferences>>().edit { it[FirstLaunchFlow.FIRST_LAUNCH_KEY] = false } }
            main = allfiles.startOnFilesTab(launch(Intent(Intent.ACTION_MAIN)))
            val tab = main.get().supportFragmentManager.findFragmentByTag("files_tag")!!
            // takeIf yields null while the button is not shown.
            browser.waitFor { tab.requireView().findViewById<View>(R.id.btn_remove_duplicates).takeIf { it.isShown } }
        } finally { main?.close(); server.stop(); values.delete() }
    }

    /**
     * Sleeping and idling in turn lets background work, such as fetching the flags, finish and
     * post back to the main thread. Idling alone would not wait for it.
     */
    private fun launch(intent: Intent): Intent {
        val splash = opened.start(SplashActivity::class.java, intent).get()
        val end = System.currentTimeMillis() + 10_000
        // Deadline of 10_000 ms in 20 ms steps: at most about 500 rounds.
        while (!splash.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("splash closes after routing", splash.isFinishing)
        // nextStartedActivity takes the first intent off the shadow's queue of started activities.
        return shadowOf(splash).nextStartedActivity
    }
}

/*
 * Runs the forced update twice against a local HTTP server that serves a fixed APK body. The first
 * test starts from MainActivity, with a Koin override whose policy flow hands over update info
 * naming a newer version. The second goes straight through NetworkMonitor's parsing and
 * UpdateActivity's Update button. The server and the Opened registry belong to each test instance,
 * and tearDown releases both. Both tests pump the main looper in a bounded poll, because the
 * awaited result is not there after a single idle.
 */
package startflow

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.feature.update.presentation.UpdateActivity
import network.NetworkMonitor
import network.policy.HostPolicy
import network.policy.PolicyProvider
import net.galvivik.helper.main.MainActivity
import kotlinx.coroutines.flow.flowOf
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import java.net.InetSocketAddress

/** Forced update: update info naming a newer version opens UpdateActivity (from the start); Update downloads the APK and starts its install. */
@RunWith(RobolectricTestRunner::class)
class StartflowUpdateTest {
    /**
     * Port 0 makes the system choose a free port, so each test reads it back from
     * server.address.port. A backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Every request to /app.apk gets status 200, a length of exactly 4096, and 4096 bytes that
        // are all 1, so a download can finish and leave a non-empty file.
        createContext("/app.apk") { ex -> val body = ByteArray(4096) { 1 }; ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) } }
        start()
    }

    private val opened = Opened()

    /**
     * Activities are closed before the server stops, so no download is cut off mid-request. Koin
     * stops last, so the next test's application start can start it again.
     */
    @After fun tearDown() { opened.closeAll(); server.stop(0); stopKoin() }

    /** The start reads the update info from Remote Config: naming a newer version, it opens UpdateActivity with the APK's URL and closes the main screen. */
    @Test fun newerVersionAtStartOpensUpdate() {
        val apkUrl = "http://127.0.0.1:${server.address.port}/app.apk"
        val remote = object : HostPolicy {
            // Only the key "update_data" maps to the JSON; every other key gets an empty string.
            // versionCode 999999 is above any installed version, so the start flow treats it as
            // newer.
            override fun mapHost(host: String) = if (host == "update_data") """{"versionCode":999999,"url":"$apkUrl"}""" else ""
            override fun isAllowed(host: String) = false
        }
        // Replaces the PolicyProvider binding in the already running Koin before MainActivity is
        // built, so the start flow reads this one-policy flow.
        loadKoinModules(module { single<PolicyProvider> { object : PolicyProvider { override fun policies() = flowOf(remote) } } })
        val main = opened.start(MainActivity::class.java)
        val end = System.currentTimeMillis() + 10_000
        // Each pass sleeps 20 ms, then runs the queued main-looper tasks. The loop stops once the
        // main screen is finishing or 10 s have passed, and the assertion below reports a timeout.
        while (!main.get().isFinishing && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue("main screen closed", main.get().isFinishing)
        // nextStartedActivity consumes the recorded intent, which must name UpdateActivity and
        // carry the APK URL under extra_url.
        val next = shadowOf(main.get()).nextStartedActivity
        assertEquals(UpdateActivity::class.java.name, next.component?.className)
        assertEquals(apkUrl, next.getStringExtra("extra_url"))
    }

    @Test fun newerVersionDownloadsAndInstalls() {
        val apkUrl = "http://127.0.0.1:${server.address.port}/app.apk"
        val update = GlobalContext.get().get<NetworkMonitor>()
        // versionCode -1 is never newer than the installed one, so the flow's first value is the
        // empty string rather than the URL.
        assertEquals("", runBlocking { update.parseUrl("""{"versionCode":-1,"url":"$apkUrl"}""").first() })
        val url = runBlocking { update.parseUrl("""{"versionCode":999999,"url":"$apkUrl"}""").first() }
        assertEquals(apkUrl, url)

        val app = RuntimeEnvironment.getApplication()
        // The download needs somewhere to write: an external dir, this app's package mapped to its
        // uid, and MANAGE_EXTERNAL_STORAGE granted.
        ShadowEnvironment.addExternalDir("storage")
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // getIntent(url) builds the same intent the start flow would send, so UpdateActivity
        // starts with the APK URL.
        val activity = opened.start(UpdateActivity::class.java, update.getIntent(url)).get()
        activity.findViewById<View>(com.example.savefromNew.R.id.btn_update).performClick()
        val end = System.currentTimeMillis() + 10_000
        // peekNextStartedActivity does not consume the intent, so nextStartedActivity below still
        // returns it.
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        val install = shadowOf(activity).nextStartedActivity
        assertNotNull("install started", install)
        // The install is recognised by ACTION_VIEW with the APK MIME type.
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}

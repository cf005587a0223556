/*
 * Robolectric tests that start MainActivity as the launcher does and work the Browser tab's home
 * page: typed addresses and search words, pasted and shared links, bookmarks, settings, the unpaid
 * label, the tutorial, and a full download from a watch page. The last test runs ffmpeg and
 * ffprobe, a lookup server and a remote-config server, starts the download service by hand and
 * probes the file it writes. Servers a test starts go into servers and are stopped after it, once
 * the local page server is released and Koin stopped.
 */
package browser

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.Manifest
import android.content.Intent
import net.galvivik.helper.main.MainActivity
import androidx.test.core.app.ApplicationProvider
import app.home.HomeFragment
import com.example.savefromNew.R
import app.info.LocalWebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.quality.QualityDialog
import fi.iki.elonen.NanoHTTPD
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lookup.LookupServer
import standin.RemoteConfigServer
import net.galvivik.helper.lib.downloads.service.DownloadsManager
import net.galvivik.helper.lib.downloads.service.DownloadsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import status.DownloadStatus
import java.io.File

/** The Browser tab's home page, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class BrowserHomeTest {
    /**
     * Holds the lookup files and the remote-config JSON; removed after each test.
     */
    @get:Rule val folder = TemporaryFolder()
    private val servers = mutableListOf<NanoHTTPD>()

    @After fun tearDown() {
        GlobalContext.get().get<LocalWebViewClient>().release() // the local page server the browser page started
        stopKoin()
        servers.forEach { it.stop() }
    }

    /**
     * Runs the main-looper tasks due now, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private lateinit var activity: MainActivity

    /** Starts the app (App, then MainActivity, as the launcher does; [intent] as another app sends it) and taps the Browser tab. */
    private fun openHome(intent: Intent? = null): HomeFragment {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ShadowEnvironment.addExternalDir("sdcard")
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Polls up to 200 times, 25 ms of real sleep each, until the activity has attached any
        // fragment.
        repeat(200) { if (activity.supportFragmentManager.fragments.isEmpty()) { idle(); Thread.sleep(25) } }
        // A shared link opens the browser page by itself, so the tab is tapped only when no intent
        // is given.
        if (intent == null) activity.findViewById<android.view.View>(R.id.navigation_browser).performClick()
        idle()
        return activity.supportFragmentManager.findFragmentByTag("browser_tag") as HomeFragment
    }

    private fun HomeFragment.loadedUrl(): String? {
        // The page sits in the home fragment's own manager under the same browser_tag as the home
        // fragment.
        val page = childFragmentManager.findFragmentByTag("browser_tag") as BrowserFragment
        return shadowOf(page.requireView().findViewById<WebView>(R.id.wv_content)).lastLoadedUrl
    }

    @Test fun enteredAddressOpensTheBrowserPageAndPastedLinkToo() {
        val home = openHome()
        val url = home.requireView().findViewById<EditText>(R.id.et_url)
        url.setText("127.0.0.1:8093/page.html")
        url.onEditorAction(EditorInfo.IME_ACTION_GO)
        idle()
        assertEquals("http://127.0.0.1:8093/page.html", home.loadedUrl())
        // The address field is cleared once the page opens.
        assertEquals("", url.text.toString())
        // Pops the browser page, back to the home page for the next entry.
        home.childFragmentManager.popBackStackImmediate()
        url.setText(" cats & dogs ") // search words: trimmed and encoded into the query
        url.onEditorAction(EditorInfo.IME_ACTION_GO)
        idle()
        // After trimming, spaces become %20 and & becomes %26.
        assertEquals("https://google.com//search?q=cats%20%26%20dogs", home.loadedUrl())

        home.childFragmentManager.popBackStackImmediate()
        val clipboard = home.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", "not a link"))
        home.requireView().findViewById<android.view.View>(R.id.tv_paste_link).performClick()
        idle()
        // Clipboard text that is not a link raises this toast; the link below is trimmed before it
        // opens.
        assertEquals(home.getString(R.string.home_invalid_link), ShadowToast.getTextOfLatestToast())
        clipboard.setPrimaryClip(ClipData.newPlainText("", " https://example.com/clip "))
        home.requireView().findViewById<android.view.View>(R.id.tv_paste_link).performClick()
        idle()
        assertEquals("https://example.com/clip", home.loadedUrl())
        activity.findViewById<android.view.View>(R.id.navigation_browser).performClick() // a second tap: back to the home page
        idle()
        // After the second tap no browser page is left in the home fragment's manager.
        assertEquals(null, home.childFragmentManager.findFragmentByTag("browser_tag"))
    }

    @Test fun sharedLinkBookmarksSettingsProLabelAndTutorial() {
        // A text/plain share opens its link straight in the browser page.
        val home = openHome(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.com/shared"))
        assertEquals("https://example.com/shared", home.loadedUrl())
        home.childFragmentManager.popBackStackImmediate()
        val view = home.requireView()
        // The tap goes to the bookmark's icon, not the bookmark view itself.
        view.findViewById<android.view.View>(R.id.bookmark_vimeo).findViewById<android.view.View>(R.id.iv_icon).performClick()
        idle()
        assertEquals("https://vimeo.com", home.loadedUrl())
        home.childFragmentManager.popBackStackImmediate()

        view.findViewById<android.view.View>(R.id.iv_settings).performClick()
        idle()
        assertTrue(home.childFragmentManager.findFragmentByTag("settings_tag") is app.settings.view.SettingsFragment)
        home.childFragmentManager.popBackStackImmediate()

        val pro = view.findViewById<android.widget.TextView>(R.id.tv_pro_version)
        assertEquals(android.view.View.VISIBLE, pro.visibility) // unpaid: the remove-ads offer
        assertEquals(home.getString(R.string.paywall_remove_ads), pro.text.toString())

        view.findViewById<android.view.View>(R.id.tv_tutorial).performClick()
        idle()
        // The tutorial dialog is added to the activity's manager, not the home fragment's.
        assertTrue(activity.supportFragmentManager.fragments.any { it is tutorial.TutorialDialogFragment })
    }

    /** Debian's ffmpeg writes [file] from the lavfi sources and options in [args]. */
    private fun ffmpeg(file: File, vararg args: String) =
        assertEquals(0, ProcessBuilder(listOf("ffmpeg", "-v", "quiet", "-y") + args + file.path).start().waitFor())

    /**
     * A YouTube watch page: the lookup, signed with the Remote Config key, lists the video's files; the paid user's
     * merged row (video-only 720p + audio) is downloaded and joined by ffmpeg.
     */
    @Test fun youtubeWatchPageDownloadsTheMergedRow() {
        // The folder is named after the video id, under the root the lookup server is given.
        val id = "Clip_abc-12"
        val dir = folder.newFolder(id)
        // One second of 640x360 test picture at 5 frames per second with a sine tone; -shortest
        // ends the file with its shorter stream.
        ffmpeg(File(dir, "clip_360.mp4"), "-f", "lavfi", "-i", "testsrc=d=1:r=5:s=640x360", "-f", "lavfi", "-i", "sine=d=1", "-c:v", "mpeg4", "-c:a", "aac", "-shortest")
        // The video-only 720p file, and below it the audio-only file merged with it.
        ffmpeg(File(dir, "video_720.mp4"), "-f", "lavfi", "-i", "testsrc=d=1:r=5:s=1280x720", "-c:v", "mpeg4")
        ffmpeg(File(dir, "audio.m4a"), "-f", "lavfi", "-i", "sine=d=1", "-c:a", "aac")
        File(dir, "title.txt").writeText("Clip")
        // Kept in servers so tearDown stops it even when an assertion fails.
        servers += LookupServer(8092, folder.root, "key-1").apply { start() }
        val store = GlobalContext.get().get<DataStore<Preferences>>()
        runBlocking { store.edit { it[booleanPreferencesKey("key_subscription_status")] = true } } // paid: the merged row is PRO
        // The start takes the signature key from Remote Config (its stand-in server on remote_config_url).
        val values = folder.newFile("remote-config.json").apply { writeText("""{"sf_ios_mobile_key": "key-1"}""") }
        servers += RemoteConfigServer(8093, values).apply { start() }
        val home = openHome()
        val watch = "https://www.youtube.com/watch?v=$id"
        home.requireView().findViewById<EditText>(R.id.et_url).apply { setText(watch); onEditorAction(EditorInfo.IME_ACTION_GO) }
        idle()
        val page = home.childFragmentManager.findFragmentByTag("browser_tag") as BrowserFragment
        page.handleLoadedPage(watch, "") // the WebView finished the page; its markup comes back
        // evaluateJavascript hands back a JSON value, so the page markup arrives as a quoted
        // string.
        shadowOf(page.binding.wvContent).lastEvaluatedJavascriptCallback.onReceiveValue("\"<html></html>\"")
        waitFor { page.binding.fab.isEnabled.takeIf { it } }
        page.binding.fab.performClick()
        idle()
        val dialog = home.childFragmentManager.fragments.filterIsInstance<QualityDialog>().single()
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.rv_quality)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        // The third row is the merged 720p one, marked PRO.
        assertEquals("mp4 720p · PRO", (rows.getChildAt(2) as TextView).text.toString())
        rows.getChildAt(2).performClick()
        waitFor { dialog.presenter.isReady.takeIf { !it } } // the paid state has reached the dialog
        dialog.requireView().findViewById<android.view.View>(R.id.btn_download).performClick()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Each poll confirms the warning if it shows, then takes the next started service; intents
        // other than command_add are dropped from the queue on the way.
        val queued = waitFor {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
                ?.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.performClick() // the cellular-data warning, if shown
            shadowOf(app).nextStartedService?.takeIf { it.getStringExtra("extra_command") == "command_add" }
        }
        // startCommand with flags 0 and start id 1 hands the queued intent to a service built by
        // hand.
        Robolectric.buildService(DownloadsService::class.java, queued).create().startCommand(0, 1) // the system starts the service
        val dao = GlobalContext.get().get<DownloadsManager>().database.downloadDao()
        // Polls the first emission of the table until its single row reaches SUCCESS; more than
        // one row gives null and keeps waiting.
        val row = waitFor { runBlocking { dao.getAll().first() }.singleOrNull()?.takeIf { it.status == DownloadStatus.SUCCESS } }
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,height", "-of", "csv=p=0", row.filePath).start()
        // ffprobe prints one csv line per stream, codec type then height; the audio stream has no
        // height, so its line ends in a comma that trimEnd removes: audio, becomes audio.
        assertEquals(listOf("video,720", "audio"), probe.inputStream.bufferedReader().readLines().map { it.trimEnd(',') })
        activity.finish()
        // Finishing and idling tears the activity down before tearDown releases the page server
        // and stops Koin.
        idle()
    }
}

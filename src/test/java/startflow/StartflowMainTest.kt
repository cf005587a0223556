/*
 * Starts MainActivity the way the app's entry points do and checks what follows. start() adds an
 * external "sdcard" dir and can withdraw all-files access through the AppOpsManager shadow. It
 * records each controller, so tearDown can release its player before the activities close and Koin
 * stops. waitFor pumps the main looper while background work finishes. shownTab names the
 * top-level tab fragment that is visible.
 */
package startflow

import android.app.AppOpsManager
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.clouds.CloudsFragment
import app.clouds.InDevelopmentFragment
import app.inject.IntentFactory
import app.paywall.PricesDialogFragment
import app.tasks.SubscriptionRepositoryImpl
import app.player.ui.PlayerFragment
import media.releasePlayer
import com.example.savefromNew.R
import feature.Feature
import feature.HasFeatureUseCase
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.notifications.RemindAlarmReceiver
import net.galvivik.helper.lib.remind.RemindDeleteOldFilesWorker
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaScannerConnection
import storage.Storage
import java.io.File
import kotlin.time.Duration.Companion.days

/** The main screen from the app's start: launch intents, storage permission and samples, start dialogs, reminders, Clouds tab. */
@RunWith(RobolectricTestRunner::class)
class StartflowMainTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val opened = Opened()
    /**
     * Kept so tearDown can call releasePlayer on each activity.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()
    /**
     * A getter, not a stored value: it looks up whichever Koin context is running when read.
     */
    private val koin get() = GlobalContext.get()

    @After fun tearDown() {
        // Players are released before closeAll closes the activities.
        started.forEach { it.get().releasePlayer() }
        opened.closeAll()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the condition's last value, so it serves two ways. With assertTrue it waits for
     * something to appear. With a short timeout and assertFalse it shows that something stays
     * absent that long.
     */
    private fun waitFor(timeoutMs: Long = 10_000, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        return cond()
    }

    /** MainActivity as the splash or a notification opens it; unless [granted], all-files access is not given yet. */
    private fun start(intent: android.content.Intent? = null, granted: Boolean = true): ActivityController<MainActivity> {
        ShadowEnvironment.addExternalDir("sdcard")
        // MODE_ERRORED makes the manage-external-storage op report as not granted.
        if (!granted) storageAccess(AppOpsManager.MODE_ERRORED)
        return opened.start(MainActivity::class.java, intent).also { started += it }
    }

    /** All-files access as the system's Settings screen gives or takes it. */
    private fun storageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)

    /**
     * singleOrNull gives null when no tab, or more than one, is visible, so a state with two
     * visible tabs fails the tag checks.
     */
    private fun MainActivity.shownTab() = supportFragmentManager.fragments
        .singleOrNull { it.tag in listOf("files_tag", "browser_tag", "clouds_tag") && !it.isHidden }?.tag

    /** A finished download's notification opens its media file in the player; the downloads notification opens Files. */
    @Test fun launchIntentsOpenPlayerAndFiles() {
        media.useSilentPlayer()
        val intents = koin.get<IntentFactory>()
        // A WAV file in the app's files dir whose path the URL intent carries.
        val clip = media.wav(app.filesDir, "clip.wav")
        val main = start(intents.urlIntent(clip.path))
        val activity = main.get()
        // The player fragment is added asynchronously, so the test polls for its tag.
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("MediaPlayerFragment") != null })
        val player = activity.supportFragmentManager.findFragmentByTag("MediaPlayerFragment") as PlayerFragment
        assertEquals(clip.path, player.presenter.getCurrentPath())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fc_media_player_container).visibility)

        // Moves to the browser first, so the downloads intent below has to switch the tab back.
        activity.findViewById<View>(R.id.navigation_browser).performClick(); idle()
        assertEquals("browser_tag", activity.shownTab())
        // newIntent delivers the intent to the running activity instead of starting a new one.
        main.newIntent(intents.downloadsIntent()); idle()
        assertEquals("files_tag", activity.shownTab())
    }

    /** Without storage access a dialog that can't be cancelled asks first, OK requests it; once given, the samples are copied to the download folder and scanned. */
    @Test fun permissionThenSamplesCopied() {
        val activity = start(granted = false).get()
        assertTrue(waitFor { ShadowDialog.getLatestDialog() is AlertDialog })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog must not close on back or an outside touch.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Either settings action is accepted.
        assertTrue(request.intent.action in listOf(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))

        // Access is granted before the result arrives, so the check made on the result sees it
        // allowed.
        storageAccess(AppOpsManager.MODE_ALLOWED)
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, null); idle()
        val samples = File(koin.get<Storage>().getDefaultDownloadPath(), "Sample Files")
        // Every file under assets/samples must be copied, by name; a missing folder gives null and
        // fails.
        assertEquals(app.assets.list("samples")!!.sorted(), samples.list()?.sorted())
        // Each copied file must have been passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().containsAll(samples.listFiles()!!.map { it.path }))
        assertTrue(waitFor { activity.shownTab() == "files_tag" })
    }

    /** Unpaid: the start offers the paywall; a second start the same day does not. */
    @Test fun paywallOnStartAtMostOnceADay() {
        // Safe cast: null while no fragment with that tag exists.
        fun paywall(activity: MainActivity) = activity.supportFragmentManager.findFragmentByTag("prices_dialog") as? PricesDialogFragment
        val first = start()
        assertTrue(waitFor { paywall(first.get()) != null })
        assertEquals("subscription_paywall_on_start_app", paywall(first.get())!!.requireArguments().getString("argument_redirect_from"))
        // Closing the first activity makes the next start a second start on the same day.
        first.close()

        val second = start().get()
        assertTrue(waitFor { second.shownTab() == "files_tag" })
        // Must stay absent for 1.5 s after the Files tab shows.
        assertFalse(waitFor(1500) { paywall(second) != null })
    }

    /** A paid user (subscription state ACTIVE) gets no paywall at start. */
    @Test fun paidUserGetsNoPaywallAtStart() {
        // Stores the subscription flag as paid before the activity starts.
        runBlocking { koin.get<DataStore<Preferences>>().edit { it[SubscriptionRepositoryImpl.subscriptionStatusKey] = true } }
        val activity = start().get()
        assertTrue(waitFor { activity.shownTab() == "files_tag" })
        assertFalse(waitFor(1500) { activity.supportFragmentManager.findFragmentByTag("prices_dialog") != null })
    }

    /** The start sets the 7/14/28-day reminder alarms and the weekly worker; the alarm and the worker post reminders. */
    @Test fun remindersFromTheStart() {
        start()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.component?.className == RemindAlarmReceiver::class.java.name }
        val now = System.currentTimeMillis()
        // Whole days until each trigger. The added hour covers time passed since scheduling, and
        // integer division drops the rest. Example: a trigger at now + 604_800_000 − 50 gives
        // (604_800_000 + 3_600_000 − 50) / 86_400_000 = 7.
        assertEquals(listOf(7, 14, 28), alarms.map { ((it.triggerAtTime - now + 3_600_000) / 1.days.inWholeMilliseconds).toInt() }.sorted())
        val work = WorkManager.getInstance(app)
        // The weekly worker is enqueued as unique work under this name.
        assertTrue(waitFor { work.getWorkInfosForUniqueWork("remind_delete_old_files_worker_name").get().any { it.state == WorkInfo.State.ENQUEUED } })

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Firing the first alarm's PendingIntent delivers the broadcast, which should post
        // notification 1.
        alarms.first().operation!!.send(); idle()
        assertNotNull(notifications.getNotification(1))

        // An 8-byte video file in the download folder for the worker to find.
        File(koin.get<Storage>().getDefaultDownloadPath()).apply { mkdirs() }.resolve("old.mp4").writeBytes(ByteArray(8))
        // Runs the worker once now instead of waiting for its weekly schedule.
        work.enqueue(OneTimeWorkRequestBuilder<RemindDeleteOldFilesWorker>().build())
        // The worker reuses notification id 1, so the title there must change to the
        // delete-old-files text.
        assertTrue(waitFor { shadowOf(notifications.getNotification(1)).contentTitle == app.getString(R.string.notifications_remind_delete_old_files) })
    }

    /** With Feature.CLOUDS on, the Clouds tab shows its screen and a provider opens the "in development" page; turned off, the tab is hidden. */
    @Test fun cloudsTabFollowsItsFeature() {
        val features = koin.get<DataStore<Preferences>>()
        // Turns on only the CLOUDS feature before the activity starts.
        runBlocking { features.edit { it[HasFeatureUseCase.FEATURES_KEY] = setOf(Feature.CLOUDS.name) } }
        val activity = start().get()
        // A lambda, so the menu item is read afresh on each check.
        val item = { activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation_bar).menu.findItem(R.id.navigation_clouds) }
        assertTrue(waitFor { activity.shownTab() == "files_tag" })
        assertTrue(item().isVisible)
        activity.findViewById<View>(R.id.navigation_clouds).performClick(); idle()
        val clouds = activity.supportFragmentManager.findFragmentByTag("clouds_tag") as CloudsFragment
        assertEquals("clouds_tag", activity.shownTab())
        clouds.requireView().findViewById<View>(R.id.tv_dropbox).performClick()
        assertTrue(waitFor { clouds.childFragmentManager.fragments.any { it is InDevelopmentFragment } })

        // Removing the feature while the activity runs must hide the tab without a restart.
        runBlocking { features.edit { it[HasFeatureUseCase.FEATURES_KEY] = emptySet() } }
        assertTrue(waitFor { !item().isVisible })
    }
}

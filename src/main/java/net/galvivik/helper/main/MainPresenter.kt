/*
 * Runs the main screen's startup logic and routes launch intents to screens. On first attach it
 * collects a shared-URL flow, feature flags, the first-launch flag, badge counts and download
 * dialog flows in presenterScope, and schedules three reminder alarms. An empty URL leads to
 * routing and dialog checks when storage access exists, or to a permission dialog otherwise.
 * copySamples(true) then copies bundled samples and does the same routing. A non-empty URL is
 * resolved to an intent that replaces this screen.
 */
package net.galvivik.helper.main

import app.ads.Advertising
import app.drm.Analytics
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.badges.BadgesStatesUseCase
import app.badges.FirstLaunchFlow
import app.badges.PaywallStateUseCase
import app.badges.SetFirstLaunchFlow
import app.badges.UpdateUrlFlow
import downloads.cleanup.DeleteSuccessDownloadUseCase
import com.example.savefromNew.R
import app.ui.dialog.DownloadDialogController
import app.events.MainView
import app.events.ShowDisableAdsDialogAction
import app.events.StartingDialogsCheck
import feature.Feature
import feature.HasFeatureUseCase
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import app.toolbar2.MediaType
import moxy.MvpPresenter
import moxy.presenterScope
import net.galvivik.helper.lib.notifications.RemindAlarmReceiver
import network.NetworkMonitor
import app.inject.NotificationSetup
import app.storage2.StoragePermissionHelper
import remind.scheduling.DeleteOldFilesRemindFlow
import remind.scheduling.NewFilesRemindFlow
import app.startup.Startable
import storage.Storage
import app.viewmodel.CountResult

/**
 * Bundle key for the shared link passed to the browser fragment.
 */
private const val KEY_SHARED_LINK = "argument_shared_link"

class MainPresenter(
    val context: Context,
    private val sharedLinkSource: UpdateUrlFlow,
    private val badgeSource: BadgesStatesUseCase,
    internal val itemActionHandler: DeleteSuccessDownloadUseCase,
    private val settingsSource: SetFirstLaunchFlow,
    private val flagSource: FirstLaunchFlow,
    val fileSource: PaywallStateUseCase,
    private val notificationSource: HasFeatureUseCase,
    private val sessionSource: NewFilesRemindFlow,
    private val historySource: DeleteOldFilesRemindFlow,
    val analytics: Analytics,
    val subscriptionHub: Advertising,
    val syncManager: DownloadDialogController,
    val permissionChecker: StoragePermissionHelper,
    private val storage: Storage,
    private val intentResolver: NetworkMonitor,
    private val cleanupHelper: Startable,
    launchIntent: Intent
) : MvpPresenter<MainView>() {

    companion object {
        // Reminder delay in milliseconds paired with the request code of its alarm
        private val reminderSchedule = listOf(
            7.days.inWholeMilliseconds to 1, 14.days.inWholeMilliseconds to 2,
            28.days.inWholeMilliseconds to 3,
        )
    }

    var launchIntent = launchIntent
    /**
     * Mirrors the NEW_FILES feature flag. It stays false until that flow emits and is passed along
     * when the browser fragment is shown.
     */
    var hasNewFiles = false
    private var shouldCopySamples = true

    /**
     * With show false, only the permission dialog is shown. With true, it copies samples if
     * allowed, then routes the launch intent and starts the paywall dialog checks.
     */
    fun copySamples(show: Boolean) {
        if (show) {
            if (shouldCopySamples) {
                val path = File(storage.getDefaultDownloadPath())
                val pathSamples = File("$path/Sample Files")

                try {
                    // mkdir creates one level and returns false without throwing if the folder
                    // exists, so repeat runs still go on to copy.
                    path.mkdir()
                    pathSamples.mkdir()

                    val files = context.assets.list("samples")
                    files?.forEach {
                        // Each asset is read wholly into memory and written over any file of the
                        // same name. use closes both streams even when a write fails.
                        val mp3: InputStream = context.assets.open("samples/$it")
                        val audioFile = File("$pathSamples/$it")
                        mp3.use { input ->
                            audioFile.outputStream().use { fos ->
                                fos.write(input.readBytes())
                            }
                        }
                        storage.scanFiles(audioFile.path, "")
                    }
                } catch (e: IOException) {
                    // copying stops at the first failed sample
                }
            }

            handleLaunchIntent()

            // Each call starts another collection in presenterScope, so this one and the one in
            // onFirstViewAttach can run side by side.
            fileSource.observe().onEach(StartingDialogsCheck(this)).launchIn(presenterScope)
        } else {
            viewState.showPermissionDialog(false)
        }
    }

    /**
     * Checks run in priority order. A shared text link wins over extra_open_files, which wins over
     * extra_open_player. For example, an intent with both EXTRA_TEXT and extra_open_files set
     * opens only the browser.
     */
    fun handleLaunchIntent() {
        val link = launchIntent.getStringExtra(Intent.EXTRA_TEXT)

        val openFiles = launchIntent.getBooleanExtra("extra_open_files", false)
        val openPlayer = launchIntent.getBooleanExtra("extra_open_player", false)
        val playerPath = launchIntent.getStringExtra("extra_media_file_path") ?: ""
        val uri = launchIntent.data?.toString() ?: ""

        if (link != null) {
            val args = bundleOf(
                KEY_SHARED_LINK to link
            )
            viewState.showFragment(args, "browser_tag", hasNewFiles)
            viewState.checkMenuItem(R.id.navigation_browser)

            analytics.logEvent("app_link_shared", emptyMap())
        } else if (openFiles) {
            viewState.setSelectedNavItem(R.id.navigation_files)
        } else if (openPlayer) {
            viewState.restoreMediaPlayer()
        } else if (uri.isEmpty() && playerPath.isEmpty()) {
            viewState.selectFirstNavItem()
        } else {
            // Reached when the data URI or extra_media_file_path is non-empty. The first tab is
            // selected under the player, which receives both values, one possibly empty.
            viewState.selectFirstNavItem()
            viewState.showMediaPlayerForUri(uri, playerPath)
        }
    }

    /**
     * Moxy calls this once, when the first view attaches. Every collection here lives in
     * presenterScope and stops with the presenter.
     */
    override fun onFirstViewAttach() {
        // Every empty URL emission reruns the whole branch, including a new dialog-check
        // collection and another advertising subscription.
        sharedLinkSource.observe().onEach { url ->
            if (url.isEmpty()) {
                if (permissionChecker.hasAccess(context)) {
                    handleLaunchIntent()

                    fileSource.observe().onEach(StartingDialogsCheck(this)).launchIn(presenterScope)
                } else {
                    viewState.showPermissionDialog(true)
                }

                viewState.initLifecycleHelper()

                subscriptionHub.subscribe(ShowDisableAdsDialogAction(this))
            } else {
                // When getIntent returns null, nothing happens and this screen stays open.
                // Otherwise the new activity starts and this one closes.
                intentResolver.getIntent(url)?.also {
                    viewState.startActivityFromIntent(it)
                    viewState.closeScreen()
                }
            }
        }.launchIn(presenterScope)

        notificationSource.hasFeature(Feature.CLOUDS).onEach { enabled ->
            if (!enabled) {
                viewState.hideCloudsItem()
            }
        }.launchIn(presenterScope)

        notificationSource.hasFeature(Feature.NEW_FILES).onEach {
            hasNewFiles = it
        }.launchIn(presenterScope)

        // Collected only for its side effects; nothing here reads its values.
        syncManager.observeEvents().launchIn(presenterScope)

        // shouldCopySamples keeps the first-launch flag read at start, so clearing it below does not stop the
        // copy that waits for the permission. Only on a first launch is the settings flow collected.
        flagSource.observe().take(1).onEach {
            shouldCopySamples = it
        }.flatMapLatest { firstLaunch ->
            if (firstLaunch) {
                settingsSource.observe()
            } else {
                flowOf(Unit)
            }
        }.launchIn(presenterScope)

        badgeSource.observe().onEach { badgeStateMap ->
            val state = badgeStateMap.values.reduce { a, b -> a.merge(b) }
            // All map values are folded pairwise with merge. reduce expects a non-empty map and
            // throws NoSuchElementException on an empty one.
            viewState.setBadgeState(state)

            // Missing media types fall back to Idle, so the bundle always carries all three keys.
            val videoState = badgeStateMap[MediaType.VIDEO] ?: CountResult.Idle
            val audioState = badgeStateMap[MediaType.AUDIO] ?: CountResult.Idle
            val imageState = badgeStateMap[MediaType.IMAGE] ?: CountResult.Idle

            val data = bundleOf(
                "bundle_key_badge_state_video" to videoState,
                "bundle_key_badge_state_audio" to audioState,
                "bundle_key_badge_state_image" to imageState
            )
            viewState.setFragmentResult(data, "request_key_files_update_badges")
        }.launchIn(presenterScope)

        syncManager.observeStates().launchIn(presenterScope)

        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, RemindAlarmReceiver::class.java)
        // For each entry, such as 7 days with request code 1, any earlier alarm is cancelled and a
        // new one is set relative to now. So every first attach pushes all three reminders out
        // again.
        reminderSchedule.forEach { (millis, id) ->
            val pendingIntent = PendingIntent.getBroadcast(context, id, intent, NotificationSetup.PendingIntentFlags.pendingIntentFlags())
            am.cancel(pendingIntent)
            am.set(AlarmManager.RTC, System.currentTimeMillis() + millis, pendingIntent)
        }

        cleanupHelper.start()

        sessionSource.observe().launchIn(presenterScope)

        historySource.observe().launchIn(presenterScope)

    }
}

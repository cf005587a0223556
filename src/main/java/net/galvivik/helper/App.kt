/*
 * Starts the application's services when the process starts. Koin is started first, because every
 * later get call reads from that container. Then it starts the analytics providers, scans the
 * default download folder, runs the startup component and binds layouts. Two flows are collected
 * in a scope whose SupervisorJob keeps one failing collector from cancelling the other.
 */
package net.galvivik.helper

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import fh.AppKoinConfig
import app.drm.Analytics
import app.ui.layout.LayoutBinder
import app.startup.Startable
import storage.Storage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.get
import org.koin.core.context.startKoin
import app.badges.BadgesCountUseCase
import app.ui.dialog.DownloadDialogController

class App : Application(), Configuration.Provider {
    /**
     * Nothing in this class cancels this scope, so collectors launched in it run for the life of
     * the process.
     */
    val scope = CoroutineScope(SupervisorJob())

    // WorkManager starts on first use with this configuration: workers declared in Koin (ConvertWorker) are built by Koin.
    override val workManagerConfiguration get() = Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).build()

    override fun onCreate() {
        super.onCreate()
        startKoin(AppKoinConfig(this))
        get<Analytics>().let { analytics ->
            analytics.providers.forEach { it.start() }
            analytics.logEvent("app_session_start", emptyMap())
        }
        get<Storage>().let {
            val uri = it.getDefaultDownloadPath()
            it.scanFiles(uri, "")
        }
        get<Startable>().start()

        get<LayoutBinder>().initialize(this)
        get<BadgesCountUseCase>()
            .observe()
            .onEach(::applyNightMode)
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
        get<DownloadDialogController>().observeRetry().launchIn(scope)
    }

    // 1 selects the dark theme, 2 follows the system, anything else selects the light theme
    private fun applyNightMode(mode: Int) {
        val nightMode = when (mode) {
            1 -> AppCompatDelegate.MODE_NIGHT_YES
            2 -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }
}

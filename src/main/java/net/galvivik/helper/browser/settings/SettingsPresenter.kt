/*
 * Presents the settings screen. On first attach it shows the current download path with a phone or
 * sdcard icon, and registers a listener that refreshes that path when a result arrives under the
 * request key. It also keeps the remove ads entry in sync with the dialog state flow for as long
 * as the presenter scope lives, then logs the screen opening.
 */
package net.galvivik.helper.browser.settings

import app.ui.dialog.DialogState
import app.ui.dialog.DownloadDialogController
import com.example.savefromNew.R
import app.drm.Analytics
import app.fragment.registerResultListeners
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import app.settings.view.SettingsView
import storage.Storage

class SettingsPresenter constructor(
    private val analytics: Analytics,
    val stateRepository: DownloadDialogController,
    pathSettings: Storage
) : MvpPresenter<SettingsView>() {

    /**
     * Public so DownloadPathResultListener can read the storage root and the default path.
     */
    val pathSettings: Storage
    init {
        this.pathSettings = pathSettings
    }

    override fun onFirstViewAttach() {
        viewState.setDownloadPathInfo(
            text = pathSettings.getDownloadPath(),
            icon = if (pathSettings.getDownloadPath().startsWith(
                    pathSettings.getExternalStorageRoot()
                )
            ) R.drawable.ic_download_path_phone else R.drawable.ic_download_path_sdcard
        )
        registerResultListeners {
            register(DOWNLOAD_PATH_CHANGED_REQUEST_KEY, DownloadPathResultListener(this@SettingsPresenter))
            registrar = viewState::showSelectionActions
        }
        stateRepository.observeState().onEach { state ->
            val removeAdsVisible = state == DialogState.INACTIVE
            viewState.setRemoveAdsVisible(removeAdsVisible)
        }.launchIn(presenterScope)
        analytics.logEvent("settings_open", emptyMap())
    }

    companion object {
        const val DOWNLOAD_PATH_CHANGED_REQUEST_KEY = "request_key_download_path_changed"
    }
}

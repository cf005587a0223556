/*
 * Shows free space for the phone and sdcard choices and saves the folder the user picks. Both
 * paths come from the storage's external dirs when the presenter is built. The dirs are read again
 * when deciding whether to show the sdcard entry. A selection completes only when the storage flow
 * emits.
 */
package net.galvivik.helper.browser.settings.download_path

import android.content.Context
import com.example.savefromNew.R
import app.drm.Analytics
import downloadpath.DownloadPathView
import moxy.MvpPresenter
import storage.Storage
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope
import zalnovel.FileFormatter
import java.io.File

class ChangeDownloadPathPresenter constructor(
    val context: Context,
    private val analytics: Analytics,
    private val pathSettings: Storage
) : MvpPresenter<DownloadPathView>() {
    /**
     * First external dir, or the storage root when the list is empty.
     */
    val sdcardPath: String = pathSettings.getExternalDirs().firstOrNull()
         ?: pathSettings.getExternalStorageRoot()
    /**
     * Last external dir, or empty when there are none.
     */
    val phonePath: String = pathSettings.getExternalDirs().lastOrNull() ?: ""

    override fun onFirstViewAttach() {
        val phoneFreeSize = FileFormatter.formatSize(File(sdcardPath).freeSpace)
        viewState.setPhoneInfo(context.getString(R.string.download_path_free_size, phoneFreeSize))
        // Needs at least two external dirs; with only one, phonePath equals sdcardPath, so the
        // entry is hidden with empty text.
        val showSdcard = pathSettings.getExternalDirs().size > 1 && phonePath.isNotEmpty()
        if (showSdcard) {
            val sdcardFreeSize = FileFormatter.formatSize(File(phonePath).freeSpace)
            viewState.setSdcardInfo(
                context.getString(R.string.download_path_free_size, sdcardFreeSize),
                true
            )
        } else viewState.setSdcardInfo("", false)
        analytics.logEvent("settings_download_path_option", emptyMap())
    }

    /** Stores the chosen folder as the download path, then hands it back to the settings screen. */
    fun selectPath(path: String) {
        pathSettings.observeDownloadsDir(path).onEach { viewState.setResultPath(path) }.launchIn(presenterScope)
    }

}

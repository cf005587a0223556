/*
 * Receives the bundle sent back from the download path screen and refreshes the settings view with
 * the chosen folder and a matching icon, using the presenter's storage settings; it only updates
 * what is shown and stores nothing.
 */
package net.galvivik.helper.browser.settings

import android.os.Bundle
import com.example.savefromNew.R

private const val DOWNLOAD_PATH_RESULT_KEY = "result_key_download_path"

class DownloadPathResultListener(
    private val presenter: SettingsPresenter
) : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        val requestedPath = bundle.getString(DOWNLOAD_PATH_RESULT_KEY).orEmpty()
        presenter.run {
            val pathSettings = pathSettings
            // An empty result or the storage root itself falls back to the default path
            val downloadPath = requestedPath
                .takeIf { it.isNotEmpty() && it != pathSettings.getExternalStorageRoot() }
                ?: pathSettings.getDefaultDownloadPath()
            viewState.setDownloadPathInfo(
                icon = if (downloadPath.startsWith(pathSettings.getExternalStorageRoot())) {
                    R.drawable.ic_download_path_phone
                } else R.drawable.ic_download_path_sdcard,
                text = downloadPath
            )
        }
    }
}

/*
 * Builds explicit intents into this app's activities, resolving a Context from the held scope on
 * every call. Settings, downloads and reminders all open MainActivity, the latter two with a
 * boolean extra. Deep links go to SplashActivity, and URLs go to MainActivity for audio or video
 * and to the image viewer otherwise.
 */
package inject

import android.content.Context
import android.content.Intent
import android.os.Bundle
import zalnovel.FileTypes
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import net.galvivik.helper.main.MainActivity
import net.galvivik.helper.splash.SplashActivity
import org.koin.core.scope.Scope

class IntentFactory(private val scope: Scope) : app.inject.IntentFactory {
    override fun openSettingsIntent(): Intent =
        Intent(scope.get<Context>(), MainActivity::class.java)

    override fun deepLinkIntent(data: Map<String, String>): Intent =
        Intent(scope.get<Context>(), SplashActivity::class.java)
            .putExtras(Bundle().apply {
                // Each map entry becomes a string extra under its own key; an empty map yields an
                // empty Bundle.
                for ((key, value) in data) {
                    putString(key, value)
                }
            })

    override fun downloadsIntent(): Intent =
        Intent(scope.get<Context>(), MainActivity::class.java)
            .putExtra("extra_open_files", true)

    override fun urlIntent(url: String): Intent =
        if (url.substringAfterLast(".").let { FileTypes.isVideo(it) || FileTypes.isAudio(it) }) {
            Intent(scope.get<Context>(), MainActivity::class.java)
                .putExtra("extra_media_file_path", url)
        } else {
            // Opens a one-item list at index 0.
            ImageViewerActivity.Navigator.createIntent(scope.get(), arrayListOf(url), 0, false)
        }

    override fun remindIntent(): Intent =
        Intent(scope.get<Context>(), MainActivity::class.java)
            .putExtra("extra_open_player", true)
}

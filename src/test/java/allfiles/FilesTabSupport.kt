package allfiles

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.content.Content
import download.DownloadItem
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.downloads.database.Database
import net.galvivik.helper.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowEnvironment
import status.DownloadStatus

/** Starts the app as the launcher does (App, then MainActivity with [intent], with all-files access) and waits for its Files tab. */
fun startOnFilesTab(intent: android.content.Intent? = null): ActivityController<MainActivity> {
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    ShadowEnvironment.addExternalDir("sdcard")
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    val activity = controller.get()
    // The start waits for the remote policies (read on Dispatchers.IO) before it opens the Files tab.
    repeat(200) { if (activity.supportFragmentManager.findFragmentByTag("files_tag") == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
    return controller
}

/** Puts downloads (name, extension, status) in the app's download queue, as the Browser's downloads do. */
fun queueDownloads(vararg downloads: Triple<String, String, DownloadStatus>) = runBlocking {
    GlobalContext.get().get<Database>().downloadDao().insertAll(downloads.map { (name, ext, status) ->
        DownloadItem(status, 0, 100, 0, "http://127.0.0.1/$name.$ext", "", "127.0.0.1", name, ext, Content.ActionAfter.NONE, "")
    })
}

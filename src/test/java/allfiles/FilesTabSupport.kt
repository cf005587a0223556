package allfiles

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import net.galvivik.helper.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment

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

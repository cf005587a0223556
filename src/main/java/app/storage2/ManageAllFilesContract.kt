/*
 * Opens the system all-files-access settings for this app and reports, on return, whether the app
 * now holds that access.
 */
package app.storage2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

class ManageAllFilesContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        var intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        intent.setData(Uri.fromParts("package", context.packageName, null))
        // The per-app screen is tried first; if no activity resolves it, the general
        // all-files-access list is opened instead.
        if (intent.resolveActivity(context.packageManager) == null) {
            intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // The result code and intent are ignored and the grant is read directly, so leaving the
        // screen in any way still reports the real state.
        return Environment.isExternalStorageManager()
    }
}

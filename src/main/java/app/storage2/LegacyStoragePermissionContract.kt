package app.storage2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/**
 * Fallback below API 30 once the permission dialog is no longer shown: opens the app's details
 * screen in Settings. The caller checks access again itself, so the result carries nothing.
 */
class LegacyStoragePermissionContract : ActivityResultContract<Unit, Unit>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}

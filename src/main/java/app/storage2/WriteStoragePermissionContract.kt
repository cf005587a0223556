/*
 * Wraps the standard single-permission request contract, fixed to WRITE_EXTERNAL_STORAGE, so
 * callers launch it with Unit and receive a Boolean grant.
 */
package app.storage2

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class WriteStoragePermissionContract : ActivityResultContract<Unit, Boolean>() {
    private val requestPermission = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: Unit): Intent {
        val intent = requestPermission
            .createIntent(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return intent
    }

    /**
     * If the permission is already granted, the wrapped contract returns an immediate result and
     * no dialog is shown; a null return makes the launcher start the intent.
     */
    override fun getSynchronousResult(
        context: Context,
        permission: Unit
    ): ActivityResultContract.SynchronousResult<Boolean>? {
        val granted = requestPermission
            .getSynchronousResult(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return granted
    }

    /**
     * Parsing is delegated so the grant is read the same way the wrapped contract reads it.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return requestPermission
            .parseResult(resultCode, intent)
    }
}

package app.storage2

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher

/**
 * Both launch methods register a launcher, so they must be called before the activity reaches
 * STARTED, as registerForActivityResult requires.
 */
interface StoragePermissionHelper {
    /**
     * Same return contract as launchStorageRequest: the launcher must still be launched with Unit.
     */
    fun launchStorageFallbackRequest(
        activity: ComponentActivity,
        resultCallback: (Boolean) -> Unit,
    ): ActivityResultLauncher<Unit>

    /**
     * Launches the appropriate permission request UI based on Android version.
     * For Android 11+ (API 30+): Opens "All Files Access" settings screen.
     * For Android 10 and below: Requests WRITE_EXTERNAL_STORAGE permission dialog.
     *
     * @param activity The ComponentActivity used to register the launcher
     * @param resultCallback Callback invoked with the permission result (true if granted, false otherwise)
     * @return The configured launcher that can be later invoked with `.launch(Unit)`
     */
    fun launchStorageRequest(
        activity: ComponentActivity,
        resultCallback: (Boolean) -> Unit
    ): ActivityResultLauncher<Unit>

    /**
     * Checks if the app currently has sufficient storage access permissions.
     *
     * - On Android 11+: Uses MANAGE_EXTERNAL_STORAGE.
     * - On Android 10 and below: Uses WRITE_EXTERNAL_STORAGE.
     *
     * @param context The application context used for permission checks.
     * @return `true` if storage access is granted, `false` otherwise.
     */
    fun hasAccess(
        context: Context
    ): Boolean
}

package app.storage2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import app.drm.Analytics

/**
 * A reusable helper class for checking and requesting storage permissions
 * across different Android versions.
 *
 * Handles:
 * - Android 11+ (API 30+): MANAGE_EXTERNAL_STORAGE (All Files Access)
 * - Android 10 and below: WRITE_EXTERNAL_STORAGE
 *
 * Usage example:
 * ```
 * val helper = DefaultStoragePermissionHelper(preferences)
 * if (!helper.hasAccess(context)) {
 *     helper.launchStorageRequest(activity) { granted ->
 *         if (granted) { /* proceed */ } else { /* handle denial */ }
 *     }.launch(Unit)
 * }
 * ```
 */
class DefaultStoragePermissionHelper(
    private val preferences: Analytics
) : StoragePermissionHelper {

    /**
     * Launches the appropriate permission request UI based on Android version.
     * For Android 11+ (API 30+): Opens "All Files Access" settings screen.
     * For Android 10 and below: Requests WRITE_EXTERNAL_STORAGE permission dialog.
     *
     * @param activity The ComponentActivity used to register the launcher
     * @param resultCallback Callback invoked with the permission result (true if granted, false otherwise)
     * @return The configured launcher that can be later invoked with `.launch(Unit)`
     */
    override fun launchStorageRequest(
        activity: ComponentActivity,
        resultCallback: (Boolean) -> Unit
    ): ActivityResultLauncher<Unit> {
        // This registers a launcher but does not launch it. Each call registers a new one. On API
        // 30+ it opens the settings screen; below that it asks for WRITE_EXTERNAL_STORAGE.
        val launcher = activity.registerForActivityResult(
            if (SDK_INT >= Build.VERSION_CODES.R) ManageAllFilesContract()
            else WriteStoragePermissionContract(),
        ) { hasPermission: Boolean ->
            resultCallback(hasPermission)
        }
        return launcher
    }

    /**
     * On API 30+ this behaves like launchStorageRequest. Below it, the result of
     * LegacyStoragePermissionContract is dropped and access is checked again through hasAccess.
     */
    override fun launchStorageFallbackRequest(
        activity: ComponentActivity,
        resultCallback: (Boolean) -> Unit
    ): ActivityResultLauncher<Unit> {
        val permissionFallbackLauncher =
            if (SDK_INT >= Build.VERSION_CODES.R) {
                activity.registerForActivityResult(
                    ManageAllFilesContract(),
                ) { hasPermission: Boolean ->
                    resultCallback(hasPermission)
                }
            } else {
                activity.registerForActivityResult(
                    LegacyStoragePermissionContract(),
                ) {
                    // The result is ignored; access is checked again directly.
                    resultCallback(hasAccess(activity))
                }
            }
        return permissionFallbackLauncher
    }

    /**
     * Checks if the app currently has sufficient storage access permissions.
     *
     * - On Android 11+: Uses MANAGE_EXTERNAL_STORAGE.
     * - On Android 10 and below: Uses WRITE_EXTERNAL_STORAGE.
     *
     * @param context The application context used for permission checks.
     * @return `true` if storage access is granted, `false` otherwise.
     */
    override fun hasAccess(
        context: Context
    ): Boolean {
        // This is read fresh on each call, not cached, so a grant made in Settings is seen on
        // return. On API 30+ only the all-files manager state counts.
        val hasAccess = if (SDK_INT >= Build.VERSION_CODES.R)
            Environment.isExternalStorageManager()
        else ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        return hasAccess
    }
}

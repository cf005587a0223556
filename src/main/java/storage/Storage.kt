package storage

import android.net.Uri
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow

/**
 * Paths are plain absolute file system strings, not content Uris.
 */
interface Storage {
    /**
     * Get default usable root
     * return string as FS absolute path
     */
    fun getExternalStorageRoot(): String

    /**
     * Default download directory below the external storage root
     */
    fun getDefaultDownloadPath(): String

    /**
     * Hands both paths to the media scanner
     */
    fun scanFiles(newPath: String, oldPath: String)

    /**
     * Get path as directory, to where download media files
     */
    fun getDownloadPath(): String

    /**
     * Get path as directory, to where download media files. Flow
     */
    fun getDownloadsDirFlow(): Flow<String>

    /**
     * Emits once, then again on every change of the given content uris
     */
    fun observeMediaData(vararg uris: Uri): Flow<Unit>

    /**
     * Release and reset are no-ops in DownloadStorage.
     */
    fun release()

    /**
     * External storage root, followed by the roots of removable volumes
     */
    fun getExternalDirs(): ArrayList<String>

    /**
     * Setup new downloads dir
     */
    fun observeDownloadsDir(path: String): Flow<*>

    fun reset()

    fun scanFile(path: String) = StorageDefaults.scanFile(this, path)

    /**
     * Helpers built only on the interface's own methods, so any implementation gets them.
     */
    object StorageDefaults {

        /**
         * Scans a single file with the media scanner
         */
        fun scanFile(storage: Storage, path: String) {
            storage.scanFiles(path, "")
        }
    }
}

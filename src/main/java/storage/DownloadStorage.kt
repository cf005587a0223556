/*
 * Works out which directory downloads go to on external storage and offers related storage
 * helpers. The chosen directory is kept as a string under one preference key. getDownloadPath
 * reads it once and blocks while doing so, while getDownloadsDirFlow follows it as it changes.
 * Both fall back to the default directory when the stored path is empty, missing or on a volume
 * that is removed, unmounted, unknown or ejecting. observeMediaData turns content-resolver change
 * callbacks into a flow through ChangeObserver, which pushes each change into that flow's channel.
 */
package storage

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.editAsFlow
import app.datastore.mapAsFlow
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking

class DownloadStorage(
        private val context: Context,
        private val contentResolver: ContentResolver,
        private val preferences: DataStore<Preferences>
) : Storage {

    companion object {
        /**
         * One key is shared by both readers and by the write in observeDownloadsDir, so a stored
         * choice is only seen if all three use it.
         */
        val downloadPathKey = stringPreferencesKey(name = "key_download_path")
    }

    override fun release() {}

    override fun getExternalDirs(): ArrayList<String> {
        // The external root always comes first, and removable volume roots follow in the order the
        // app-specific directories are returned.
        return arrayListOf(getExternalStorageRoot()).apply {
            addAll(ContextCompat.getExternalFilesDirs(context, null)
                    .flatMap { file ->
                        file ?: return@flatMap emptyList()

                        // Cuts the app-specific path at "/Android" to get the volume root, for
                        // example "/storage/1234-ABCD/Android/data/x/files" gives
                        // "/storage/1234-ABCD". The root is kept only for a removable volume when
                        // the device runs above API level P.
                        file.path
                                ?.split("/Android")
                                ?.firstOrNull()
                                ?.takeIf {
                                    Environment.isExternalStorageRemovable(file)
                                            && Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                                }
                                ?.let(::listOf)
                                .orEmpty()
                    })
        }
    }

    /**
     * Blocks the caller until the first stored value has been read on the IO dispatcher.
     */
    override fun getDownloadPath() = runBlocking(Dispatchers.IO) {
        // A missing value becomes an empty string, and the check below then picks the default
        // path.
        val storagePref = preferences.mapAsFlow { it[downloadPathKey] ?: "" }.first()
        val storageState = Environment.getExternalStorageState(File(storagePref))

        when {
            storagePref.isEmpty() || storageState in listOf(
                    Environment.MEDIA_REMOVED,
                    Environment.MEDIA_UNMOUNTED,
                    Environment.MEDIA_UNKNOWN,
                    Environment.MEDIA_EJECTING
            ) -> getDefaultDownloadPath()
            else -> storagePref
        }
    }

    override fun getExternalStorageRoot(): String {
        return Environment
                .getExternalStorageDirectory()
                .toString()
    }

    override fun observeMediaData(vararg uris: Uri): Flow<Unit> {
        return channelFlow {
            // The first emission lets collectors load data before any change happens.
            trySend(Unit)

            // Callbacks arrive on the main looper. One observer serves every uri, and passing true
            // also reports changes to descendant uris.
            val observer = ChangeObserver(channel = this, handler = Handler(Looper.getMainLooper()))
            uris.forEach {
                contentResolver.registerContentObserver(it, true, observer)
            }

            // Unregistering when collection ends stops callbacks from sending into a closed
            // channel.
            awaitClose {
                contentResolver.unregisterContentObserver(observer)
            }
        }
    }

    override fun reset() {}

    override fun observeDownloadsDir(path: String): Flow<*> {
        return preferences.editAsFlow { settings ->
            settings[downloadPathKey] = path
        }
    }

    override fun getDownloadsDirFlow(): Flow<String> {
        // flatMapLatest drops the check for an earlier stored path when a new one arrives, and a
        // missing key uses the default path.
        return preferences.mapAsFlow { it[downloadPathKey] ?: getDefaultDownloadPath() }.flatMapLatest { path ->
            flow<String> {
                val storageState = Environment.getExternalStorageState(File(path))
                val canAllocate = storageState !in listOf(
                    Environment.MEDIA_REMOVED,
                    Environment.MEDIA_UNMOUNTED,
                    Environment.MEDIA_UNKNOWN,
                    Environment.MEDIA_EJECTING
                )

                // Emits once for each stored value, replacing an unavailable volume's path with
                // the default.
                emit(if (canAllocate) path else getDefaultDownloadPath())
            }
        }
    }

    override fun getDefaultDownloadPath(): String {
        // For example, a root of "/storage/emulated/0" gives "/storage/emulated/0/DownloadHelper".
        return getExternalStorageRoot() + "/DownloadHelper"
    }


    override fun scanFiles(newPath: String, oldPath: String) {
        // Both paths are scanned, so after a move the entry for the old location is refreshed as
        // well; no completion callback is registered.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(newPath, oldPath),
            null,
            null
        )
    }

}

/**
 * trySend does not suspend the main-looper callback, and a value the channel cannot take is not
 * delivered.
 */
private class ChangeObserver(
    private val channel: ProducerScope<Unit>,
    handler: Handler
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        channel.trySend(Unit)
    }
}

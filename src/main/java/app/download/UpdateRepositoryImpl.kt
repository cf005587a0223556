/*
 * Downloads an update package into one fixed file on external storage with a Fetch downloader and
 * turns its callbacks into a Flow of DownloadResult values; it also parses update data, reports
 * the configured version code and cancels downloads. startDownloading clears existing listeners,
 * registers its own, enqueues the request, then keeps the flow open until the collector leaves,
 * when the listener is removed and every download is cancelled.
 */
package app.download

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.download.result.DownloadResult
import app.media.source.MediaSourceProvider
import app.viewmodel.AppConfig
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.Func
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import net.galvivik.helper.feature.update.domain.entities.UpdateData
import zalnovel.FileTypes
import java.io.File

class UpdateRepositoryImpl(
    private val context: Context,
    private val downloader: Fetch,
    private val json: Json,
    private val config: AppConfig
) : MediaSourceProvider {

    /**
     * Decoding runs only when the flow is collected, so malformed JSON throws inside the flow and
     * reaches the collector.
     */
    override fun parseUpdateData(data: String): Flow<UpdateData> = flow {
        emit(json.decodeFromString(UpdateData.serializer(), data))
    }

    override fun startDownloading(url: String): Flow<DownloadResult> = callbackFlow {
        val filePath = File(DOWNLOAD_PATH, UPDATE_FILE_NAME)

        // REPLACE_EXISTING lets a repeated start overwrite an earlier request for the same file,
        // and NetworkType.ALL allows any connection.
        val request = Request(url, filePath.path).apply {
            priority = Priority.NORMAL
            networkType = NetworkType.ALL
            enqueueAction = EnqueueAction.REPLACE_EXISTING
        }

        // Only the update download may report into this flow
        downloader.getListenerSet().forEach { downloader.removeListener(it) }

        val listener = object : AbstractFetchListener() {

            override fun onCompleted(download: Download) {
                val apk = File("$DOWNLOAD_PATH/$UPDATE_FILE_NAME")
                val uri = if (Build.VERSION.SDK_INT >= 24) {
                    FileTypes.getFileUri(context, config.authority, apk)
                } else {
                    Uri.fromFile(filePath)
                }
                trySend(DownloadResult.Complete(uri))
            }

            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                trySend(DownloadResult.Stopped)
            }

            override fun onProgress(
                download: Download,
                etaInMilliSeconds: Long,
                downloadedBytesPerSecond: Long
            ) {
                // An unknown or empty total would divide by zero, so no progress is sent.
                if (download.total <= 0) return
                // Multiplying before dividing keeps the percentage exact in Long: 512 of 2048
                // bytes gives 51200 / 2048 = 25.
                val progress = (download.downloaded * 100 / download.total).toInt()
                trySend(DownloadResult.Progress(progress))
            }
        }
        downloader.addListener(listener)
        downloader.enqueue(
            request,
            object : Func<Request> {
                // Success needs no action here, since results arrive through the listener.
                override fun call(result: Request) {}
            },
            object : Func<Error> {
                override fun call(result: Error) {
                    trySend(DownloadResult.Stopped)
                }
            }
        )
        // The flow does not close after Complete or Stopped; it ends only when the collector
        // cancels, and then all downloads in this Fetch instance are cancelled.
        awaitClose {
            downloader.removeListener(listener)
            downloader.cancelAll()
        }
    }

    override fun resolveDescriptor(): Flow<Int> = flowOf(config.versionCode)

    /**
     * Cancels all downloads, not just the update; the listener has no cancellation callback, so a
     * running download flow receives no result.
     */
    override fun cancelDownloading(): Flow<Unit> = flow {
        downloader.cancelAll()
        emit(Unit)
    }

    private companion object {
        const val UPDATE_FILE_NAME = "downloadHelper.apk"
        val DOWNLOAD_PATH = Environment.getExternalStorageDirectory().toString() + "/DownloadHelper"
    }
}

/*
 * Ties a Fetch downloader to one shared DownloadState for the app's download queue. syncDownloads
 * starts the first PENDING row through AddDownloadCoroutine, and the pause and remove requests are
 * flows over helper coroutines that receive this gateway. Status changes go through sendStatus,
 * which emits a copy of the state on commands. The top-level helpers build the target file, rescan
 * files and replace the downloader's listeners with a new DownloadListener.
 */
package net.galvivik.helper.lib.downloads.service

import app.callbacks.EnqueueCallback
import app.content.Content
import app.downloads5.ProgressUpdateListener
import com.arthenica.ffmpegkit.FFmpegSession
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import download.DownloadItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import status.DownloadStatus
import storage.Storage
import java.io.File

class DownloadGateway(
    val downloader: Fetch,
    val storageUtils: Storage
) {
    private class Callback : AbstractFetchListener()

    data class DownloadData(
        val id: Long,
        val urls: Pair<String, String>,
        val name: String,
        val extension: String,
        val actionAfter: Content.ActionAfter
    )

    /**
     * DownloadsService sets this in onCreate to turn actions into notifications.
     */
    var onStateChanged: ((DownloadsManager.Action) -> Unit)? = null

    var stateChannel: Job? = null
    var notifier: FFmpegSession? = null
    var scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * No replay or buffer. With no collectors an emitted state is dropped; otherwise emit suspends
     * until every collector has taken it.
     */
    val commands = MutableSharedFlow<DownloadsManager.DownloadState>()
    var state: DownloadsManager.DownloadState = DownloadsManager.DownloadState()
    var currentId = -1
    var lastId = -1
    val pendingIds = mutableSetOf<Int>()

    init {
        Callback()
    }

    fun enqueue(file: File, url: String, isV: Boolean) {
        val request = Request(url, file.path).apply {
            priority = Priority.LOW
            networkType = NetworkType.ALL
        }
        downloader.enqueue(
            request,
            ProgressUpdateListener(isV, this),
            EnqueueCallback(this, 1)
        )
    }

    fun sendStatus(status: DownloadStatus) {
        state.status = status
        val snapshot = state.copy()
        // UNDISPATCHED runs the coroutine on the caller's thread up to its first suspension, so
        // the emit starts before sendStatus returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            commands.emit(snapshot)
        }
    }

    /**
     * One download at a time: while the current one is being prepared, downloaded or converted
     * (and its row still exists), nothing starts; otherwise the first PENDING row starts. Emits
     * that row with the path of its file.
     */
    fun syncDownloads(items: List<DownloadItem>): Flow<DownloadItem> = flow {
        // For example, with state RUNNING for id 5 and row 5 still present, nothing starts. If row
        // 5 is gone, the first PENDING row starts even though state still says RUNNING.
        val busy = state.status in ACTIVE && items.any { it.id == state.id }
        val item = items.firstOrNull { it.status == DownloadStatus.PENDING }
        if (busy || item == null) return@flow
        val request = DownloadData(item.id, item.url to item.additionalUrl, item.name, item.extension, item.actionAfter)
        // Each path that AddDownloadCoroutine yields is emitted as the row, with the gateway's
        // status read at the time of emitting.
        AddDownloadCoroutine(this@DownloadGateway, request).collect(FlowCollector { path ->
            emit(item.copy(status = state.status, filePath = path))
        })
    }

    /** Pauses the current download. */
    fun observeStatus(id: Long): Flow<Unit> = flow { PauseCoroutine(this@DownloadGateway, id).collect(this) }

    fun remove(id: Long): Flow<Unit> = flow { RemoveCoroutine(this@DownloadGateway, id).collect(this) }

    /** Resumes the paused current download in the downloader. */
    fun resume(id: Long) {
        // The status is changed to RUNNING before the downloader calls, so a repeated call for the
        // same id does nothing.
        if (state.id == id && state.status == DownloadStatus.PAUSED) {
            state.status = DownloadStatus.RUNNING
            // Both stored Fetch ids are resumed.
            downloader.resume(currentId)
            downloader.resume(lastId)
        }
    }

    /** Any other download of [id] (failed, or paused and no longer current) goes back to the queue. */
    fun observeCompletion(id: Long): Flow<Unit> = flow {
        // For example, with state id 3 RUNNING, a request for 3 queues nothing. Id 4, or id 3
        // while PAUSED, is emitted as PENDING.
        if (state.id != id || state.status != DownloadStatus.RUNNING) {
            commands.emit(DownloadsManager.DownloadState(id, DownloadStatus.PENDING))
        }
        // Unit is emitted whether or not anything was requeued, so a collector always sees one
        // value.
        emit(Unit)
    }

    companion object {
        /**
         * The statuses that syncDownloads treats as busy.
         */
        val ACTIVE = setOf(DownloadStatus.PREPARING, DownloadStatus.RUNNING, DownloadStatus.CONVERTING)
    }
}

fun createFile(gateway: DownloadGateway, name: String, extension: String): File {
    // Each run of non-word characters or underscores becomes one hyphen, then the name is cut to
    // 40 characters. For example, "My Song!.mp4" becomes "My-Song-mp4".
    val pattern = java.util.regex.Pattern.compile("[\\W_]+")
    val dir = File(gateway.storageUtils.getDownloadPath())
    // mkdir creates only the final path element.
    if (!dir.exists()) dir.mkdir()
    val friendlyName = pattern.matcher(name).replaceAll("-").take(40)
    // The current state.id keeps equal cleaned names apart. For example, name "My Song", id 7 and
    // extension mp4 give "My-Song_7.mp4".
    return File(dir, "${friendlyName}_${gateway.state.id}.$extension")
}

fun clearFile(gateway: DownloadGateway, file: File) {
    if (file.exists()) Storage.StorageDefaults.scanFile(gateway.storageUtils, file.path)
}

fun cancelAllAndRun(
    file: File,
    urls: Pair<File, File>?,
    actionAfter: Content.ActionAfter,
    gateway: DownloadGateway
) {
    val downloader = gateway.downloader
    // Every registered listener is removed first, so only the new DownloadListener receives the
    // downloader's events.
    downloader.getListenerSet().forEach { removeRequest -> downloader.removeListener(removeRequest) }
    downloader.addListener(DownloadListener(file, urls, actionAfter, gateway))
}

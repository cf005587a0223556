/*
 * Keeps the stored download table and the download gateway in step. Creating an instance launches
 * two collections: table changes, stripped of progress, have stale active rows reset and go to the
 * gateway's sync, whose emitted rows are written back; gateway commands are stored and status
 * changes are reported to analytics. Add, remove and resume requests chain job objects built with
 * this manager.
 */
package net.galvivik.helper.lib.downloads.service

import app.drm.Analytics
import zalnovel.FileFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.galvivik.helper.lib.downloads.database.Database
import android.os.Parcelable
import app.downloads5.*
import download.DownloadItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import status.DownloadStatus

class DownloadsManager(
    val database: Database,
    val repository: DownloadGateway,
    val analytics: Analytics
) {

    init {
        // SupervisorJob keeps a failure in one collection from cancelling the other; both run on
        // the IO dispatcher.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).run {
            // The first distinctUntilChanged drops identical table snapshots; the second, after
            // progress is zeroed, drops snapshots that differ only in progress, so a size tick
            // alone never starts a new sync.
            database.downloadDao().getAll()
                .distinctUntilChanged()
                .toStatusList()
                .flatMapConcat { clearStale(it) }
                .distinctUntilChanged()
                .flatMapConcat { repository.syncDownloads(it) }
                // The started row gets the path of its file.
                .onEach { database.downloadDao().update(it) }
                .flowOn(Dispatchers.IO)
                .launchIn(this)
            // Stores every status update, then reports an analytics event whenever a download's status changes
            repository.commands
                .onEach {
                    // Runs before the status filter, so every progress update is stored even when
                    // no event is logged.
                    database.downloadDao().updateStatus(it.id, it.status, it.downloadedSize, it.totalSize, it.remainingTime)
                }
                .distinctUntilChanged(StatusEqualityComparator)
                .onEach {
                    val type = when (it.status) {
                        DownloadStatus.RUNNING -> "app_download_start"
                        DownloadStatus.PAUSED -> "app_download_paused"
                        DownloadStatus.ERROR -> "app_download_error"
                        DownloadStatus.SUCCESS -> "app_download_finish"
                        else -> ""
                    }

                    if (type.isNotEmpty()) {
                        // If the row no longer exists, no event is sent.
                        database.downloadDao().getById(it.id)?.let { item ->
                            val data = mapOf(
                                "domain" to FileFormatter.getDomain(item.url),
                                "file_size" to it.totalSize,
                                "file_format" to item.format,
                                "action_after" to item.actionAfter
                            )
                            analytics.logEvent(type, data)
                        }
                    }
                }
                .flowOn(Dispatchers.IO)
                .launchIn(this)
        }
    }

    /** Stores the requested downloads as PENDING rows. */
    fun addDownloads(items: List<Parcelable>): Flow<Unit> = AddDownloadsJob(items.filterIsInstance<model.DownloadItem>(), this)()

    /** Keeps only what decides the queue, so progress ticks do not pass the next distinctUntilChanged. */
    private fun Flow<List<DownloadItem>>.toStatusList() =
        map { rows -> rows.map { it.copy(downloadedSize = 0, totalSize = 0, remainingTime = 0) } }

    /** Rows left preparing, downloading or converting that are not the gateway's current download go back to the queue. */
    private fun clearStale(rows: List<DownloadItem>) = flow {
        // Example: the gateway state id is 5 and rows 5 and 7 are both active, so only row 7 goes
        // back to PENDING with sizes 0 and remaining time -1.
        rows.filter { it.status in DownloadGateway.ACTIVE && it.id != repository.state.id }
            .forEach { database.downloadDao().updateStatus(it.id, DownloadStatus.PENDING, 0, 0, -1) }
        // The incoming list is emitted unchanged, so rows reset above still carry their old status
        // here.
        emit(rows)
    }

    fun observeStatus(id: Long) = repository.observeStatus(id)

    /** Logs the removal, deletes the stored row, then removes the download from the gateway. Empty if no row exists. */
    fun observeProgress(id: Long) = RemoveEntityFlowJob(this, id)()
        .flatMapConcat { RemoveDownloadJob(this)(it) }
        .flatMapConcat { RemoveFromStoreJob(this, id)() }
        .flatMapConcat { RemoveResultJob(RemoveEntityJob(this, id)())() }

    /**
     * Loads the entity through ResumeEntityFlowJob, then hands each result to ResumeDownloadJob.
     */
    fun observeCompletion(id: Long) = ResumeEntityFlowJob(this, id)().flatMapConcat { ResumeDownloadJob(this)(it) }

    /**
     * Data class equality compares all five fields, while the commands flow filters with
     * StatusEqualityComparator on status and id alone.
     */
    data class DownloadState(
        var id: Long = -1L,
        var status: DownloadStatus = DownloadStatus.RUNNING,
        var downloadedSize: Long = -1L,
        var totalSize: Long = -1L,
        var remainingTime: Long = -1L
    )

    sealed class Action {
        object Empty : Action()
        class Url(val url: String) : Action()
        class Text(val text: String) : Action()
        class Failure(val message: String, val code: Int) : Action()
    }

}

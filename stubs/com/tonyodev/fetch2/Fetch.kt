// Stand-in for the Fetch2 download library (com.tonyodev.fetch2:fetch2), which no registry here
// serves: the members the app calls, doing real HTTP downloads to files (through the OkHttp
// downloader), with pause/resume (Range from the bytes already in the file), remove/delete and the
// listener callbacks (started, progress, paused, completed, error), called on the download thread.
// Downloads run first in, first out, at most `downloadConcurrentLimit` at a time.
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import com.tonyodev.fetch2core.Func2
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import okhttp3.Call
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import java.util.concurrent.Future

enum class Status { NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED }
enum class Priority { LOW, NORMAL, HIGH }
enum class NetworkType { GLOBAL_OFF, ALL, WIFI_ONLY, UNMETERED }
enum class Error { NONE, UNKNOWN, HTTP_NOT_FOUND, REQUEST_NOT_SUCCESSFUL }
/** REPLACE_EXISTING: a download of the same request starts over from an empty file. */
enum class EnqueueAction { UPDATE_ACCORDINGLY, REPLACE_EXISTING }

/** Download of [url] into the file at path [file]; the id is made from both. */
open class Request(val url: String, val file: String) {
    val id: Int = url.hashCode() * 31 + file.hashCode()
    /**
     * Priority and network type are stored but never read in this stub, whereas Fetch2 orders
     * queued downloads by priority and holds them until the required network is available.
     */
    var priority = Priority.NORMAL
    var networkType = NetworkType.ALL
    var enqueueAction = EnqueueAction.UPDATE_ACCORDINGLY
}

interface Download {
    val id: Int
    val url: String
    val file: String
    val status: Status
    val error: Error
    /** Bytes in the file so far. */
    val downloaded: Long
    /** Full size, or -1 while unknown. */
    val total: Long
}

/**
 * Fetch2's FetchListener also has onAdded, onQueued, onResumed, onCancelled, onRemoved and
 * onDeleted, among others; this stub has none of them, so those events are not reported.
 */
interface FetchListener {
    fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onPaused(download: Download)
    fun onCompleted(download: Download)
    fun onError(download: Download, error: Error, throwable: Throwable?)
}

abstract class AbstractFetchListener : FetchListener {
    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {}
    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {}
    override fun onPaused(download: Download) {}
    override fun onCompleted(download: Download) {}
    override fun onError(download: Download, error: Error, throwable: Throwable?) {}
}

class FetchConfiguration private constructor(
    val namespace: String,
    val concurrentLimit: Int,
    val progressReportingIntervalMillis: Long,
    val httpDownloader: OkHttpDownloader,
) {
    class Builder(context: Context) {
        private var namespace = "LibGlobalFetchLib"
        private var concurrentLimit = 1
        private var interval = 2000L
        private var downloader = OkHttpDownloader()
        fun setNamespace(namespace: String) = apply { this.namespace = namespace }
        fun setDownloadConcurrentLimit(limit: Int) = apply { concurrentLimit = limit }
        fun setProgressReportingInterval(millis: Long) = apply { interval = millis }
        fun setHttpDownloader(downloader: OkHttpDownloader) = apply { this.downloader = downloader }
        fun build() = FetchConfiguration(namespace, concurrentLimit, interval, downloader)
    }
}

interface Fetch {
    fun enqueue(request: Request, func: Func<Request>? = null, func2: Func<Error>? = null): Fetch
    fun pause(id: Int): Fetch
    fun resume(id: Int): Fetch
    /** Forgets the download; its file stays. */
    fun remove(id: Int): Fetch
    /** Forgets the download and deletes its file. */
    fun delete(id: Int): Fetch
    fun getDownload(id: Int, func2: Func2<Download>): Fetch
    fun addListener(listener: FetchListener): Fetch
    fun removeListener(listener: FetchListener): Fetch
    fun getListenerSet(): Set<FetchListener>
    fun cancelAll(): Fetch

    companion object Impl {
        @JvmStatic
        fun getInstance(configuration: FetchConfiguration): Fetch = FetchImpl(configuration)
    }
}

private class FetchImpl(private val config: FetchConfiguration) : Fetch {
    private val listeners = CopyOnWriteArraySet<FetchListener>()
    /**
     * Downloads are kept only in this map and are lost when the process ends, unlike Fetch2, which
     * stores them in a database and restores them.
     */
    private val downloads = ConcurrentHashMap<Int, Item>()
    private val executor = Executors.newFixedThreadPool(config.concurrentLimit) { r -> Thread(r, config.namespace).apply { isDaemon = true } }

    private class Item(val request: Request) : Download {
        override val id get() = request.id
        override val url get() = request.url
        override val file get() = request.file
        @Volatile override var status = Status.ADDED
        override var error = Error.NONE
        @Volatile override var downloaded = 0L
        override var total = -1L
        var task: Future<*>? = null
        @Volatile var call: Call? = null
    }

    /**
     * func2 is never called in this stub; Fetch2 calls it with an Error when the request cannot be
     * enqueued.
     */
    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?) = apply {
        if (request.enqueueAction == EnqueueAction.REPLACE_EXISTING) delete(request.id).also { File(request.file).delete() }
        val item = downloads.getOrPut(request.id) { Item(request) }
        // An enqueued download that already has bytes in its file goes on from there.
        if (item.status != Status.QUEUED && item.status != Status.DOWNLOADING) start(item)
        func?.call(request)
    }

    private fun start(item: Item) = synchronized(item) {
        item.status = Status.QUEUED
        item.error = Error.NONE
        item.task = executor.submit { run(item) }
    }

    private fun run(item: Item) {
        synchronized(item) { if (item.status != Status.QUEUED) return; item.status = Status.DOWNLOADING }
        val file = File(item.file)
        // Listeners run on this pool thread, unlike Fetch2, which posts its callbacks to the main
        // thread.
        listeners.forEach { it.onStarted(item, emptyList(), 1) }
        try {
            val call = config.httpDownloader.newCall(item.url, if (file.exists()) file.length() else 0L)
            item.call = call
            if (item.status != Status.DOWNLOADING) call.cancel()
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    return fail(item, if (response.code == 404) Error.HTTP_NOT_FOUND else Error.REQUEST_NOT_SUCCESSFUL, null)
                }
                val body = response.body!!
                val from = if (response.code == 206) file.length() else 0L
                item.downloaded = from
                item.total = if (body.contentLength() >= 0) from + body.contentLength() else -1L
                file.parentFile?.mkdirs()
                val started = System.currentTimeMillis()
                var reported = started
                FileOutputStream(file, from > 0).use { out ->
                    val input = body.byteStream()
                    val buffer = ByteArray(8192)
                    while (item.status == Status.DOWNLOADING) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        item.downloaded += n
                        val now = System.currentTimeMillis()
                        if (now - reported >= config.progressReportingIntervalMillis) {
                            reported = now
                            progress(item, (item.downloaded - from) * 1000 / (now - started).coerceAtLeast(1))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A pause, remove or delete cancels the connection; anything else is a failure.
            if (item.status == Status.DOWNLOADING) return fail(item, Error.UNKNOWN, e)
        }
        val paused = synchronized(item) {
            if (item.status == Status.DOWNLOADING) item.status = Status.COMPLETED
            item.status == Status.PAUSED
        }
        if (paused) listeners.forEach { it.onPaused(item) }
        else if (item.status == Status.COMPLETED) {
            if (item.total < 0) item.total = item.downloaded
            progress(item, 0)
            listeners.forEach { it.onCompleted(item) }
        }
    }

    private fun progress(item: Item, bytesPerSecond: Long) {
        val eta = if (item.total > 0 && bytesPerSecond > 0) (item.total - item.downloaded) * 1000 / bytesPerSecond else -1L
        listeners.forEach { it.onProgress(item, eta, bytesPerSecond) }
    }

    private fun fail(item: Item, error: Error, throwable: Throwable?) {
        item.status = Status.FAILED
        item.error = error
        listeners.forEach { it.onError(item, error, throwable) }
    }

    override fun pause(id: Int) = apply {
        val item = downloads[id] ?: return@apply
        val queued = synchronized(item) {
            val queued = item.status == Status.QUEUED
            if (queued || item.status == Status.DOWNLOADING) item.status = Status.PAUSED
            queued
        }
        item.call?.cancel()
        // A running download reports onPaused when its thread has stopped writing.
        if (queued) listeners.forEach { it.onPaused(item) }
    }

    override fun resume(id: Int) = apply {
        downloads[id]?.takeIf { it.status == Status.PAUSED }?.let { start(it) }
    }

    override fun remove(id: Int) = apply {
        downloads.remove(id)?.let { synchronized(it) { it.status = Status.REMOVED }; it.call?.cancel() }
    }

    override fun delete(id: Int) = apply {
        downloads.remove(id)?.let { synchronized(it) { it.status = Status.DELETED }; it.call?.cancel(); File(it.file).delete() }
    }

    override fun getDownload(id: Int, func2: Func2<Download>) = apply { func2.call(downloads[id]) }
    override fun addListener(listener: FetchListener) = apply { listeners.add(listener) }
    override fun removeListener(listener: FetchListener) = apply { listeners.remove(listener) }
    override fun getListenerSet(): Set<FetchListener> = listeners.toSet()
    override fun cancelAll() = apply {
        downloads.values.forEach { synchronized(it) { if (it.status == Status.QUEUED || it.status == Status.DOWNLOADING) it.status = Status.CANCELLED } }
    }
}

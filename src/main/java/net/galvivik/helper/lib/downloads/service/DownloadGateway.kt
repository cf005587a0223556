package net.galvivik.helper.lib.downloads.service

import app.callbacks.EnqueueCallback
import app.content.Content
import app.downloads5.ProgressUpdateListener
import app.status.DownloadStatus
import kc.a_2
import kc.d_2
import kc.m_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import storage.Storage
import java.io.File

class DownloadGateway(
    private val downloader: d_2,
    private val storageUtils: Storage
) {
    private class Callback : a_2()

    data class DownloadData(
        val id: Long,
        val urls: Pair<String, String>,
        val name: String,
        val extension: String,
        val actionAfter: Content.ActionAfter
    )

    var onStateChanged: ((DownloadsManager.Action) -> Unit)? = null

    private var stateChannel: Job? = null
    private var notifier: p2.a_2? = null
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private val commands = MutableSharedFlow<DownloadsManager.DownloadState>()
    private var state: DownloadsManager.DownloadState = DownloadsManager.DownloadState()
    private var currentId = -1
    private var lastId = -1
    private val pendingIds = mutableSetOf<Long>()

    init {
        Callback()
    }

    private fun createFile(name: String, extension: String): File {
        val pattern = java.util.regex.Pattern.compile("[\\W_]+")
        val dir = File(storageUtils.getDownloadPath())
        if (!dir.exists()) dir.mkdir()
        val friendlyName = pattern.matcher(name).replaceAll("-").take(40)
        return File(dir, "${friendlyName}_${state.id}.$extension")
    }

    private fun clearFile(file: File) {
        if (file.exists()) storageUtils.scanFile(file.path)
    }

    fun enqueue(file: File, url: String, resume: Boolean) {
        val request = m_2(url, file.path).apply {
            d = 1
            e = 2
        }
        downloader.o(
            request,
            ProgressUpdateListener(resume, this),
            EnqueueCallback(this, 1)
        )
    }

    fun sendStatus(status: DownloadStatus) {
        state.status = status
        scope.launch {
            commands.emit(state.copy())
        }
    }

    private fun cancelAllAndRun(
        file: File,
        urls: Pair<String, String>,
        actionAfter: Content.ActionAfter,
        gateway: DownloadGateway
    ) {
        val downloader = gateway.downloader
        downloader.k().forEach { removeRequest -> downloader.c(removeRequest) }
        downloader.l(DownloadListener(file, urls, actionAfter, gateway))
    }
}

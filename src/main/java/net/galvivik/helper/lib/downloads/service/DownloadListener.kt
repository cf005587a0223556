package net.galvivik.helper.lib.downloads.service

import callbacks.FetchCallback
import app.content.Content
import kotlinx.coroutines.launch
import status.DownloadStatus
import java.io.File

class DownloadListener(file: File, streamFiles: Pair<File, File>?, mode: Content.ActionAfter, gateway: DownloadGateway) :
	kc.a_2() {

	override fun f(downloadInfo: kc.b_2, error: kc.c_2, throwable: Throwable?) {
		gateway.downloader.p(gateway.currentId, FetchCallback(14, downloadInfo, gateway))
		with(gateway.downloader) {
			// For a merge, both stream downloads are handled. Otherwise only the failing download
			// is.
			if (mode == Content.ActionAfter.MERGE) {
				m(gateway.lastId)
				m(gateway.currentId)
			} else m(downloadInfo.getId())
		}
	}

	override fun h(downloadInfo: kc.b_2, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
		val downloaded = downloadInfo.B0()
		val total = downloadInfo.getTotal()
		val fileName = file.name
		// No event is sent until at least one byte has arrived.
		if (downloaded > 0) {
			val progress = if (total > 0) {
				// Multiplying before dividing keeps precision. For example, 25 of 200 bytes gives
				// 12, because the division truncates.
				val progress = (downloaded * 100 / total).toInt()
				gateway.state.run {
					downloadedSize = downloaded
					totalSize = total
					remainingTime = etaInMilliSeconds
				}
				progress
			} else {
				// With an unknown total, the sizes and time are set to -1 and progress is reported
				// as 100.
				gateway.state.run {
					remainingTime = -1
					totalSize = -1
					downloadedSize = downloaded
				}
				100
			}
			gateway.onStateChanged?.invoke(DownloadsManager.Event.Failure(fileName, progress))
			gateway.scope.launch { ShowProgressCoroutine(gateway).run() }
		}
	}

	override fun i(downloadInfo: kc.b_2) {
		gateway.onStateChanged?.invoke(DownloadsManager.Event.Empty)
		gateway.sendStatus(DownloadStatus.PAUSED)
	}

	override fun t(downloadInfo: kc.b_2, downloadBlocks: List<Any>, downloadBlockSize: Int) {
		// A pending id is handled once, on its first block callback, and then dropped from
		// pendingIds.
		if (downloadInfo.getId() in gateway.pendingIds) {
			gateway.downloader.m(downloadInfo.getId())
			gateway.pendingIds.remove(downloadInfo.getId())
		}
		// The if applies only to the next line, so RUNNING is not sent for lastId.
		if (downloadInfo.getId() != gateway.lastId)
		gateway.sendStatus(DownloadStatus.RUNNING)
	}

	override fun u(downloadInfo: kc.b_2) {
		when (mode) {
			Content.ActionAfter.DOWNLOAD -> {
				gateway.onStateChanged?.invoke(DownloadsManager.Event.Text(file.path))
				gateway.sendStatus(DownloadStatus.SUCCESS)
				clearFile(gateway, file)
			}
			Content.ActionAfter.CONVERT -> {
				gateway.sendStatus(DownloadStatus.CONVERTING)
				// The job is kept in stateChannel so the next request cancels and joins it.
				gateway.stateChannel = gateway.scope.launch { ConvertToMp3Coroutine(gateway, file).run() }
			}
			Content.ActionAfter.MERGE -> {
				// merging starts once the last of the two streams is done
				if (downloadInfo.getId() == gateway.lastId)
				streamFiles?.let {
					gateway.sendStatus(DownloadStatus.CONVERTING)
					gateway.scope.launch { MergeStreamsCoroutine(it, file, gateway).run() }
					// Resetting lastId stops the merge from starting a second time.
					gateway.lastId = -1
				}
			}
			else -> {}
		}
		// Every completed download is removed from the downloader, whatever the mode.
		gateway.downloader.remove(downloadInfo.getId())
	}

	private val gateway: DownloadGateway = gateway
	private val mode: Content.ActionAfter = mode
	private val file: File = file
	private val streamFiles: Pair<File, File>? = streamFiles
}

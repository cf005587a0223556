/*
 * Fetch listener for one download request. It turns progress into shared state and UI actions, and
 * chooses what to do on completion from the mode. In MERGE mode the gateway's currentId and lastId
 * track the two streams. Merging starts only when the download with lastId completes.
 */
package net.galvivik.helper.lib.downloads.service

import callbacks.FetchCallback
import app.content.Content
import kotlinx.coroutines.launch
import status.DownloadStatus
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2core.DownloadBlock
import java.io.File

class DownloadListener(file: File, streamFiles: Pair<File, File>?, mode: Content.ActionAfter, gateway: DownloadGateway) :
	AbstractFetchListener() {

	override fun onError(downloadInfo: Download, error: Error, throwable: Throwable?) {
		// The download is queried through FetchCallback before deletion. In MERGE mode both stream
		// downloads are deleted, because one stream alone cannot be merged.
		gateway.downloader.getDownload(gateway.currentId, FetchCallback(14, downloadInfo, gateway))
		with(gateway.downloader) {
			if (mode == Content.ActionAfter.MERGE) {
				delete(gateway.lastId)
				delete(gateway.currentId)
			} else delete(downloadInfo.id)
		}
	}

	override fun onProgress(downloadInfo: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
		val downloaded = downloadInfo.downloaded
		val total = downloadInfo.total
		val fileName = file.name
		if (downloaded > 0) {
			// Percent is downloaded * 100 / total; for example, 512 of 2048 bytes gives 25.
			val progress = if (total > 0) {
				val progress = (downloaded * 100 / total).toInt()
				gateway.state.run {
					downloadedSize = downloaded
					totalSize = total
					remainingTime = etaInMilliSeconds
				}
				progress
			} else {
				// An unknown total is marked with -1 sizes and shown as 100 percent.
				gateway.state.run {
					remainingTime = -1
					totalSize = -1
					downloadedSize = downloaded
				}
				100
			}
			gateway.onStateChanged?.invoke(DownloadsManager.Action.Failure(fileName, progress))
			// Every progress tick launches a coroutine that publishes a snapshot of the state.
			gateway.scope.launch { ShowProgressCoroutine(gateway).run() }
		}
	}

	override fun onPaused(downloadInfo: Download) {
		gateway.onStateChanged?.invoke(DownloadsManager.Action.Empty)
		gateway.sendStatus(DownloadStatus.PAUSED)
	}

	override fun onStarted(downloadInfo: Download, downloadBlocks: List<DownloadBlock>, downloadBlockSize: Int) {
		// Ids in pendingIds are deleted as soon as they start and are then forgotten.
		if (downloadInfo.id in gateway.pendingIds) {
			gateway.downloader.delete(downloadInfo.id)
			gateway.pendingIds.remove(downloadInfo.id)
		}
		if (downloadInfo.id != gateway.lastId)
		gateway.sendStatus(DownloadStatus.RUNNING)
	}

	override fun onCompleted(downloadInfo: Download) {
		when (mode) {
			Content.ActionAfter.NONE -> {
				gateway.onStateChanged?.invoke(DownloadsManager.Action.Text(file.path))
				gateway.sendStatus(DownloadStatus.SUCCESS)
				clearFile(gateway, file)
			}
			Content.ActionAfter.CONVERT -> {
				gateway.sendStatus(DownloadStatus.CONVERTING)
				gateway.stateChannel = gateway.scope.launch { ConvertToMp3Coroutine(gateway, file).run() }
			}
			Content.ActionAfter.MERGE -> {
				// merging starts once the last of the two streams is done
				if (downloadInfo.id == gateway.lastId)
				streamFiles?.let {
					gateway.sendStatus(DownloadStatus.CONVERTING)
					gateway.scope.launch { MergeStreamsCoroutine(it, file, gateway).run() }
					// lastId is reset to -1, so a later completion cannot start a second merge.
					gateway.lastId = -1
				}
			}
			else -> {}
		}
		// The finished download is removed from the downloader in every mode.
		gateway.downloader.remove(downloadInfo.id)
	}

	private val gateway: DownloadGateway = gateway
	private val mode: Content.ActionAfter = mode
	private val file: File = file
	private val streamFiles: Pair<File, File>? = streamFiles
}

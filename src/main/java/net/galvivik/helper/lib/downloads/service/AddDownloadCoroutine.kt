/*
 * Starts a new download and replaces whatever the gateway was doing before. It stops the previous
 * conversion job and any running FFmpeg session, swaps in a fresh IO scope and resets the shared
 * state. It then emits the path the user will finally get and enqueues one or two URLs through the
 * gateway. The listener is registered through cancelAllAndRun before anything is enqueued, so
 * every callback for the new download has a listener.
 */
package net.galvivik.helper.lib.downloads.service

import com.arthenica.ffmpegkit.FFmpegKitConfig
import app.content.Content
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import com.arthenica.ffmpegkit.SessionState
import status.DownloadStatus

class AddDownloadCoroutine(gateway: DownloadGateway, request: DownloadGateway.DownloadData) {

	suspend fun collect(collector: FlowCollector<String>) {
		// The old conversion job is cancelled and then joined, so it has finished before the scope
		// and state it uses are replaced below.
		gateway.stateChannel?.let {
			it.cancel(null)
			it.join()
		}
		with(gateway) {
			notifier?.let {
				// An FFmpeg session is only cancelled while it is RUNNING; a finished or idle
				// session is left alone.
				if (it.state == SessionState.RUNNING) FFmpegKitConfig.nativeFFmpegCancel(it.sessionId)
			}
		}
		gateway.scope.cancel()
		gateway.scope = CoroutineScope(Dispatchers.IO)
		gateway.state = DownloadsManager.DownloadState(request.id)
		gateway.sendStatus(DownloadStatus.PREPARING)
		val action = request.actionAfter
		val name = request.name
		// MERGE downloads separate video and audio streams into temporary files and muxes them
		// into one mp4 when both are done.
		if (action == Content.ActionAfter.MERGE) {
			val videoFile = createFile(gateway, name, "video")
			val audioFile = createFile(gateway, name, "audio")
			val resultFile = createFile(gateway, name, "mp4")
			// The final path is emitted before any download is enqueued, so the collector knows
			// the target while the transfer runs.
			collector.emit(resultFile.path)
			cancelAllAndRun(resultFile, videoFile to audioFile, action, gateway)
			val (video, audio) = request.urls
			gateway.enqueue(file = videoFile, url = video, isV = false)
			gateway.enqueue(file = audioFile, url = audio, isV = true)
			gateway.onStateChanged?.invoke(DownloadsManager.Action.Url(resultFile.name))
		} else {
			val file = createFile(gateway, name, request.extension)
			if (action == Content.ActionAfter.CONVERT) {
				val m4aFile = file.nameWithoutExtension.let {
					File(gateway.storageUtils.getDownloadPath(), "$it.m4a")
				}
				// The path is emitted as mp3 although an m4a is downloaded, because conversion
				// happens later; for example, "song.m4a" becomes "song.mp3".
				val mp3FilePath = m4aFile.path.replaceAfterLast(".", "mp3")
				collector.emit(mp3FilePath)
				finishSingle(m4aFile)
			} else {
				collector.emit(file.path)
				finishSingle(file)
			}
		}
	}

	private val gateway: DownloadGateway = gateway

	/**
	 * Registers the listener for a single-stream download, then enqueues only the first URL.
	 */
	private fun finishSingle(file: File) {
		cancelAllAndRun(file, null, request.actionAfter, gateway)
		val url = request.urls.first
		gateway.enqueue(file = file, url = url, isV = false)
		gateway.onStateChanged?.invoke(DownloadsManager.Action.Url(file.name))
	}

	private val request: DownloadGateway.DownloadData = request
}

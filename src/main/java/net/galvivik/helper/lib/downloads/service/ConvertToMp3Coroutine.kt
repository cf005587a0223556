/*
 * Converts a finished download to MP3 with FFmpeg, keeping the same base name in the download
 * directory. The session that execute returns is stored in gateway.notifier, so a new download can
 * cancel it.
 */
package net.galvivik.helper.lib.downloads.service

import ffmpeg.FFmpegExecutor
import java.io.File
import status.DownloadStatus

class ConvertToMp3Coroutine(gateway: DownloadGateway, file: File) {

	fun run() {
		val filename = file.nameWithoutExtension
		val mp3File = File(gateway.storageUtils.getDownloadPath(), "$filename.mp3")
		gateway.notifier = FFmpegExecutor.execute(
			"-i ${quoteArgument(file.path)} -acodec libmp3lame ${quoteArgument(mp3File.path)}",
			ConvertToMp3Callback(gateway, mp3File)
		)
	}

	private val gateway: DownloadGateway = gateway
	private val file: File = file

	/**
	 * Wraps the value in single quotes and rewrites each inner quote as '"'"'; for example, it's
	 * becomes 'it'"'"'s'.
	 */
	private fun quoteArgument(value: String): String =
		"'" + value.replace("'", "'\"'\"'") + "'"

	private inner class ConvertToMp3Callback(
		private val gateway: DownloadGateway,
		private val file: File
	) : FFmpegExecutor.Callback {

		override fun onError() = gateway.sendStatus(DownloadStatus.ERROR)

		override fun onSuccess() {
			// Both sizes are set to the MP3 length, so the snapshot reads as fully downloaded.
			gateway.state.downloadedSize = file.length()
			gateway.state.totalSize = file.length()
			gateway.onStateChanged?.invoke(DownloadsManager.Action.Text(file.path))
			clearFile(gateway, file)
			// This deletes the downloaded source file, while the outer file field is the MP3.
			this@ConvertToMp3Coroutine.file.deleteRecursively()
			gateway.sendStatus(DownloadStatus.SUCCESS)
		}
	}
}

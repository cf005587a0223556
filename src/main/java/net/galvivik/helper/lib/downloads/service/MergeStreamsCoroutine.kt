/*
 * Muxes the separately downloaded video and audio streams into the output mp4 with FFmpeg. The
 * callback reports the result through the gateway.
 */
package net.galvivik.helper.lib.downloads.service

import ffmpeg.FFmpegExecutor
import java.io.File
import status.DownloadStatus

class MergeStreamsCoroutine(streamFiles: Pair<File, File>, outputFile: File, gateway: DownloadGateway) {

	fun run() {
		val (videoFile, audioFile) = streamFiles
		val videoPath = videoFile.path
		val audioPath = audioFile.path
		val outputPath = outputFile.path
		// -y overwrites an existing output, and -c copy copies both streams without re-encoding.
		FFmpegExecutor.execute(
			"-y -i ${quoteArgument(videoPath)} -i ${quoteArgument(audioPath)} -c copy -f mp4 ${quoteArgument(outputPath)}",
			MergeStreamsCallback(gateway, File(outputPath))
		)
		// Both stream files are deleted as soon as execute returns.
		streamFiles.first.deleteRecursively()
		streamFiles.second.deleteRecursively()
	}

	private val streamFiles: Pair<File, File> = streamFiles
	private val outputFile: File = outputFile
	private val gateway: DownloadGateway = gateway

	/**
	 * Wraps the value in single quotes and rewrites each inner quote as '"'"'.
	 */
	private fun quoteArgument(value: String): String =
		"'" + value.replace("'", "'\"'\"'") + "'"

	private class MergeStreamsCallback(
		private val gateway: DownloadGateway,
		private val file: File
	) : FFmpegExecutor.Callback {

		override fun onError() = gateway.sendStatus(DownloadStatus.ERROR)

		override fun onSuccess() {
			// Both sizes are set to the length of the merged file, so the final snapshot reads as
			// complete.
			gateway.state.downloadedSize = file.length()
			gateway.state.totalSize = file.length()
			gateway.onStateChanged?.invoke(DownloadsManager.Action.Text(file.path))
			clearFile(gateway, file)
			gateway.sendStatus(DownloadStatus.SUCCESS)
		}
	}
}

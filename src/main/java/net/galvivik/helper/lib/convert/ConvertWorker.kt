/*
 * Converts each path listed under input_paths to MP3 with FFmpeg as a background WorkManager job,
 * publishing progress before each file. For each input it chooses an unused output name beside the
 * source and runs a libmp3lame encode. On success it asks Storage to scan the new file.
 */
package net.galvivik.helper.lib.convert

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.ffmpeg.FFmpegConverter
import storage.Storage
import java.io.File

class ConvertWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val storageUtils: Storage
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // A missing key, or a value that is not a String array, gives an empty array, so the loop
        // is skipped and the work succeeds at once.
        val inputPaths = inputData.keyValueMap["input_paths"] as? Array<String> ?: emptyArray()
        val total = inputPaths.size
        for ((index, inputFilePath) in inputPaths.withIndex()) {
            // A stop is only noticed between files, and ends the work with failure.
            if (isStopped) return Result.failure()
            // progress_converted is one-based, so for three inputs the second file reports 2 of 3.
            val data = workDataOf(
                "progress_total" to total,
                "progress_converted" to index + 1,
                "progress_name" to inputFilePath.substringAfterLast("/")
            )
            setProgress(data)

            // First "<name>.mp3", "<name>(2).mp3", ... that does not exist yet
            val default = inputFilePath.substringBeforeLast(".")
            val parts = 1..Int.MAX_VALUE
            val outputFilePath = parts
                .asSequence()
                .map { number -> "$default${if (number > 1) "($number)" else ""}.mp3" }
                .firstOrNull { !File(it).exists() }
            val cmd = arrayOf("-i", inputFilePath, "-acodec", "libmp3lame", outputFilePath.toString())

            FFmpegConverter.execute(
                cmd,
                object : FFmpegConverter.Callback {
                    override fun onFailure() {}
                    override fun onSuccess() {
                        storageUtils.scanFile(outputFilePath.toString())
                    }
                }
            )
        }
        return Result.success()
    }
}

package app.ffmpeg

import ffmpeg.FFmpegExecutor

/**
 * Stand-in for the FFmpeg wrapper the converter calls (FFmpegKit is not served by Maven
 * Central): runs Debian's `ffmpeg` with the command's arguments through FFmpegExecutor, waits
 * for it and reports the outcome to the callback.
 */
object FFmpegConverter {
    interface Callback {
        fun onSuccess()
        fun onFailure()
    }

    fun execute(command: String, callback: Callback) {
        if (FFmpegExecutor.run(command) == 0) callback.onSuccess() else callback.onFailure()
    }
}

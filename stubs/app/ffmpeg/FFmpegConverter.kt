package app.ffmpeg

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode

/**
 * Stand-in for the FFmpeg wrapper the converter calls (FFmpegKit is not served by Maven
 * Central): runs Debian's `ffmpeg` with the command's arguments through the FFmpegKit stand-in, waits
 * for it and reports the outcome to the callback.
 */
object FFmpegConverter {
    interface Callback {
        fun onSuccess()
        fun onFailure()
    }

    fun execute(command: String, callback: Callback) {
        if (ReturnCode.isSuccess(FFmpegKit.execute(command).returnCode)) callback.onSuccess() else callback.onFailure()
    }
}

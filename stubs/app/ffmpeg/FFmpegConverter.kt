package app.ffmpeg

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode

/**
 * Stand-in for the FFmpeg wrapper the converter calls (FFmpegKit is not served by Maven
 * Central): runs Debian's `ffmpeg` with the given arguments through the FFmpegKit stand-in, waits
 * for it and reports the outcome to the callback.
 */
object FFmpegConverter {
    interface Callback {
        fun onSuccess()
        fun onFailure()
    }

    fun execute(arguments: Array<String>, callback: Callback) {
        if (ReturnCode.isSuccess(FFmpegKit.executeWithArguments(arguments).returnCode)) callback.onSuccess() else callback.onFailure()
    }
}

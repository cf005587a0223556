package ffmpeg

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode

/** Runs one FFmpeg command (returns when it ends) and reports the outcome to the callback. */
object FFmpegExecutor {
    interface Callback {
        fun onSuccess()
        fun onError()
    }

    fun execute(command: String, callback: Callback): FFmpegSession = FFmpegKit.execute(command).also {
        if (ReturnCode.isSuccess(it.returnCode)) callback.onSuccess() else callback.onError()
    }
}

package ffmpeg

import java.io.File

/**
 * Stand-in for the FFmpeg wrapper library the app calls (FFmpegKit is not served by Maven
 * Central): runs Debian's `ffmpeg` program with the command's own arguments (split as a shell
 * would, honouring '…' and "…" quoting), waits for it and reports the outcome to the callback.
 */
object FFmpegExecutor {
    interface Callback {
        fun onSuccess()
        fun onError()
    }

    /** Runs the command; returns ffmpeg's exit code (0 = success). */
    fun execute(command: String, callback: Callback): Int {
        val code = run(command)
        if (code == 0) callback.onSuccess() else callback.onError()
        return code
    }

    fun run(command: String): Int = try {
        ProcessBuilder(listOf(System.getProperty("ffmpeg.path", "ffmpeg"), "-nostdin") + split(command))
            .redirectErrorStream(true)
            .redirectOutput(File(System.getProperty("java.io.tmpdir"), "ffmpeg-last.log"))
            .start().waitFor()
    } catch (e: java.io.IOException) {
        -1
    }

    private fun split(command: String): List<String> {
        val args = mutableListOf<String>()
        val current = StringBuilder()
        var quote: Char? = null
        var inArg = false
        for (c in command) {
            when {
                quote != null && c == quote -> quote = null
                quote != null -> current.append(c)
                c == '\'' || c == '"' -> { quote = c; inArg = true }
                c.isWhitespace() -> if (inArg) { args += current.toString(); current.clear(); inArg = false }
                else -> { current.append(c); inArg = true }
            }
        }
        if (inArg) args += current.toString()
        return args
    }
}

// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit-*, retired, served by no registry here): the
// members the download queue calls, running Debian's `ffmpeg` program.
package com.arthenica.ffmpegkit

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

enum class SessionState { CREATED, RUNNING, FAILED, COMPLETED }

class ReturnCode(val value: Int) {
    companion object {
        @JvmStatic
        fun isSuccess(returnCode: ReturnCode?) = returnCode?.value == 0
    }
}

class FFmpegSession internal constructor(val arguments: List<String>) {
    val sessionId = FFmpegKitConfig.ids.incrementAndGet()
    @Volatile var state = SessionState.CREATED
        internal set
    @Volatile var returnCode: ReturnCode? = null
        internal set
    @Volatile internal var process: Process? = null
}

object FFmpegKit {
    /** Runs `ffmpeg <command>` and returns when it ends; the command is split like a shell line. */
    @JvmStatic
    fun execute(command: String): FFmpegSession = executeWithArguments(parseArguments(command).toTypedArray())

    /** Runs `ffmpeg` with these arguments, each passed as it is, and returns when it ends. */
    @JvmStatic
    fun executeWithArguments(arguments: Array<String>): FFmpegSession {
        val session = FFmpegSession(arguments.toList())
        FFmpegKitConfig.sessions[session.sessionId] = session
        try {
            session.state = SessionState.RUNNING
            val process = ProcessBuilder(listOf("ffmpeg", "-nostdin", "-hide_banner") + session.arguments)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
            session.process = process
            session.returnCode = ReturnCode(process.waitFor())
            session.state = SessionState.COMPLETED
        } catch (e: Exception) {
            session.state = SessionState.FAILED
        }
        FFmpegKitConfig.sessions.remove(session.sessionId)
        return session
    }

    private fun parseArguments(command: String): List<String> {
        val args = ArrayList<String>()
        val word = StringBuilder()
        var quote: Char? = null
        var inWord = false
        for (c in command) {
            when {
                quote != null && c == quote -> quote = null
                quote != null -> word.append(c)
                c == '\'' || c == '"' -> { quote = c; inWord = true }
                c == ' ' -> { if (inWord) args.add(word.toString()); word.clear(); inWord = false }
                else -> { word.append(c); inWord = true }
            }
        }
        if (inWord) args.add(word.toString())
        return args
    }
}

object FFmpegKitConfig {
    internal val ids = AtomicLong()
    internal val sessions = ConcurrentHashMap<Long, FFmpegSession>()

    /** Stops the ffmpeg run of a session that is still running. */
    @JvmStatic
    fun nativeFFmpegCancel(sessionId: Long) {
        sessions[sessionId]?.process?.destroy()
    }
}

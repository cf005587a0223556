package browser

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration

/** Idles the main looper and polls [what] until it gives a value (about 10 s at most). */
fun <T> waitFor(what: () -> T?): T {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        what()?.let { return it }
        Thread.sleep(25)
    }
    error("timed out")
}

/** The app's HTTP client for a test: no request leaves this machine; any other host fails as an unreachable one does. */
fun keepRequestsLocal() = loadKoinModules(module { single { OkHttpClient.Builder().addInterceptor { chain ->
    val host = chain.request().url.host
    if (host == "127.0.0.1" || host == "localhost") chain.proceed(chain.request()) else throw java.net.UnknownHostException(host)
}.build() } })

/** A page on this machine (/clip.html) with one video in two qualities, media/clip_360.mp4 and media/clip_720.mp4. */
fun clipPageServer(): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/clip.html") { exchange ->
        val page = """<html><head><title>Clip</title></head><body>
            <video><source src="media/clip_360.mp4"><source src="media/clip_720.mp4"></video></body></html>""".toByteArray()
        exchange.sendResponseHeaders(200, page.size.toLong())
        exchange.responseBody.use { it.write(page) }
    }
    start()
}

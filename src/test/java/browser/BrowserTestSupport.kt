package browser

import android.os.Looper
import okhttp3.OkHttpClient
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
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

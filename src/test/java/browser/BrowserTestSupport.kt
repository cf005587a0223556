package browser

import android.os.Looper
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

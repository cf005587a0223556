package files

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import fh.AppKoinConfig
import org.koin.core.context.startKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the app's own Koin wiring and a host activity for a Files dialog or screen. */
fun startFilesHost(): AppCompatActivity {
    startKoin(AppKoinConfig(ApplicationProvider.getApplicationContext<Application>()))
    return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lets delays on the main looper and work on background threads finish. */
fun settle() = repeat(5) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }

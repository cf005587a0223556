/*
 * Starts the app's Koin graph by hand, adds the Files tab fragment to a bare AppCompatActivity and
 * checks the titles of its tabs in order. Koin is started inside the test and stopped after it, so
 * each test gets its own graph.
 */
package newfiles

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.di.files.NewFilesTabFragment
import com.example.savefromNew.R
import com.google.android.material.tabs.TabLayout
import fh.AppKoinConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The 4-tab Files screen (MainActivity's choice when Feature.NEW_FILES is on) on the app's Koin wiring. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewFilesTabTest {
    /**
     * Koin keeps one global context per JVM, and startKoin refuses to start while one is running.
     */
    @After fun tearDown() { stopKoin() }

    @Test fun newFilesScreenShowsItsFourTabs() {
        startKoin(AppKoinConfig(ApplicationProvider.getApplicationContext<Application>()))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = NewFilesTabFragment()
        // commitNow attaches the fragment at once, so requireView works below; the tag is the one
        // MainActivity tests look up.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "files_tag").commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.tab_layout)
        // Order matters: index 0 must be Downloads, then Video, Images, Audio.
        assertEquals(listOf("Downloads", "Video", "Images", "Audio"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}

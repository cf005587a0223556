package fileops

import android.Manifest
import android.app.Application
import android.view.View
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.example.savefromNew.R
import feature.HasFeatureUseCase
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import removeduplicates.ui.DuplicatesInDevelopmentFragment
import search.SearchFragment

/** From the app's start: the Files tab's search bar opens search; with the flag on, its button opens the duplicates screen. */
@RunWith(RobolectricTestRunner::class)
class FileopsFilesTabTest {
    @After fun tearDown() { stopKoin() }

    @Test fun searchBarAndRemoveDuplicatesButtonOpenTheirScreens() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ShadowEnvironment.addExternalDir("sdcard")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(200) { if (activity.supportFragmentManager.findFragmentByTag("files_tag") == null) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        settle()
        val tab = activity.supportFragmentManager.findFragmentByTag("files_tag")!!
        tab.requireView().findViewById<View>(R.id.cl_search).performClick(); settle()
        assertTrue((tab.childFragmentManager.findFragmentByTag("search_tag") as SearchFragment).isResumed)
        activity.onBackPressedDispatcher.onBackPressed(); settle()
        assertTrue(tab.childFragmentManager.findFragmentByTag("search_tag") == null)
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = setOf("REMOVE_DUPLICATES") } }
        settle()
        val button = tab.requireView().findViewById<View>(R.id.btn_remove_duplicates)
        assertTrue(button.isShown)
        button.performClick(); settle()
        val duplicates = tab.childFragmentManager.fragments.filterIsInstance<DuplicatesInDevelopmentFragment>().single()
        duplicates.requireView().findViewById<View>(R.id.iv_close).performClick(); settle()
        assertFalse(duplicates.isAdded)
    }
}

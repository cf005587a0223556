/*
 * Starts the app on its Files tab through allfiles.startOnFilesTab and checks two entries. The
 * search bar opens SearchFragment as a child of the tab, and Back removes it. Once the
 * REMOVE_DUPLICATES feature is written to the DataStore, the remove-duplicates button shows and
 * opens its screen, which its close icon then dismisses.
 */
package fileops

import android.view.View
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import removeduplicates.ui.DuplicatesInDevelopmentFragment
import search.SearchFragment

/** From the app's start: the Files tab's search bar opens search; with the flag on, its button opens the duplicates screen. */
@RunWith(RobolectricTestRunner::class)
class FileopsFilesTabTest {
    @After fun tearDown() { stopKoin() }

    @Test fun searchBarAndRemoveDuplicatesButtonOpenTheirScreens() {
        val activity = allfiles.startOnFilesTab().get()
        settle()
        // The tab is found by the tag files_tag, and both screens it opens live in its child
        // fragment manager.
        val tab = activity.supportFragmentManager.findFragmentByTag("files_tag")!!
        tab.requireView().findViewById<View>(R.id.cl_search).performClick(); settle()
        assertTrue((tab.childFragmentManager.findFragmentByTag("search_tag") as SearchFragment).isResumed)
        activity.onBackPressedDispatcher.onBackPressed(); settle()
        // Back must remove the search fragment from the tab, not just pause it.
        assertTrue(tab.childFragmentManager.findFragmentByTag("search_tag") == null)
        // Replaces the stored feature set with one holding only REMOVE_DUPLICATES; settle then
        // gives the tab time to react before the button is checked.
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = setOf("REMOVE_DUPLICATES") } }
        settle()
        val button = tab.requireView().findViewById<View>(R.id.btn_remove_duplicates)
        assertTrue(button.isShown)
        button.performClick(); settle()
        val duplicates = tab.childFragmentManager.fragments.filterIsInstance<DuplicatesInDevelopmentFragment>().single()
        duplicates.requireView().findViewById<View>(R.id.iv_close).performClick(); settle()
        // A false isAdded means the screen was removed from the tab's manager, not just hidden.
        assertFalse(duplicates.isAdded)
    }
}

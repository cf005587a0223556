/*
 * Drives the Video page from the app's start into convert mode on a clip that ffmpeg makes, then
 * presses the convert button. Paid, the MP3 must appear next to the video, and the progress row
 * must show the video's name before it hides. Unpaid, the paywall must open with the
 * try-conversion redirect tag, the page must stay in convert mode, and no MP3 may be written.
 * convertMode sets up the shared path, and each test only differs in the stored flag and what
 * follows the click.
 */
package subs

import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.files.menu.FilesMenuDialog
import app.paywall.PricesDialogFragment
import com.example.savefromNew.R
import com.google.android.material.tabs.TabLayout
import java.io.File
import kotlinx.coroutines.runBlocking
import medialists.MediaStoreStandIn
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** From the app's start: Files tab → Video → a video's menu → Convert → the convert button. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionConvertTest {
    private var activity: MainActivity? = null
    /**
     * Finishes the activity kept by convertMode; null if the test failed before the activity was
     * started.
     */
    @After fun tearDown() { activity?.finish(); stopKoin() }

    /** MainActivity on the Video page, in convert mode with [video] selected (a 2-minute clip made by Debian's ffmpeg: its conversion lasts long enough for the list to show it on any machine). */
    private fun convertMode(video: File, paid: Boolean): Fragment {
        // Registers MediaStoreStandIn under MediaStore.AUTHORITY, so the app's media queries reach
        // it.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        video.parentFile!!.mkdirs()
        // Makes a 120 s clip with a sine tone and a 64x64 colour picture, overwriting any old file
        // (-y). Exit code 0 is required.
        assertEquals(0, ProcessBuilder("ffmpeg", "-v", "quiet", "-y", "-f", "lavfi", "-i", "sine=d=120", "-f", "lavfi", "-i",
            "color=s=64x64:d=120", "-t", "120", video.path).start().waitFor())
        // Only the paid case writes the flag; the unpaid case leaves it absent, which reads as
        // unpaid.
        if (paid) runBlocking { koin.get<DataStore<Preferences>>().edit { it[booleanPreferencesKey("key_subscription_status")] = true } }
        val main = allfiles.startOnFilesTab().get().also { activity = it }
        waitFor("Files tab") { main.supportFragmentManager.findFragmentByTag("files_tag")?.view != null }
        val tab = main.supportFragmentManager.findFragmentByTag("files_tag")!!
        // Tab index 1 is the Video page; its fragment is then found under the tag "f1".
        tab.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // The list must hold exactly the one generated clip before its row is used.
        waitFor("video row") { tab.childFragmentManager.findFragmentByTag("f1")?.view?.findViewById<RecyclerView>(R.id.rv_video)?.adapter?.itemCount == 1 }
        val page = tab.childFragmentManager.findFragmentByTag("f1")!!
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_video)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        // A fixed 1080x2000 measure and layout make the RecyclerView bind position 0; without it,
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_menu).performClick()
        waitFor("file menu") { page.childFragmentManager.fragments.any { it is FilesMenuDialog && it.view != null } }
        // single() requires exactly one FilesMenuDialog among the page's child fragments.
        page.childFragmentManager.fragments.filterIsInstance<FilesMenuDialog>().single().requireView().findViewById<View>(R.id.tv_convert).performClick()
        waitFor("convert button") { page.requireView().findViewById<View>(R.id.btn_convert).isShown }
        return page
    }

    /** The file name holds an apostrophe, as a media title may. */
    @Test fun paidUserConvertsTheSelectedVideoToMp3() {
        // The apostrophe in the name checks that a quote passes through the media query and the
        // conversion.
        val video = File(Environment.getExternalStorageDirectory(), "Movies/Tom's clip.mp4")
        val page = convertMode(video, paid = true)
        val progress = page.requireView().findViewById<View>(R.id.ll_converter_progress)
        val title = progress.findViewById<TextView>(R.id.tv_title)
        var seen = ""
        page.requireView().findViewById<View>(R.id.btn_convert).performClick()
        val mp3 = File(video.parentFile, "Tom's clip.mp3")
        waitFor("clip.mp3 written and the list idle again") {
            // The title is only readable while the progress row is shown, so it is captured on
            // each poll before the row hides.
            if (progress.isShown) seen = title.text.toString()
            // This passes only after the MP3 has content, a title was seen, and the progress row
            // is hidden again.
            mp3.length() > 0 && seen.isNotEmpty() && !progress.isShown
        }
        assertEquals("Tom's clip.mp4", seen)
        assertTrue(mp3.length() > 0)
    }

    /** The gate (CheckConvertEnable): unpaid, the paywall opens from the try-conversion click and nothing is converted. */
    @Test fun unpaidUserGetsThePaywallInsteadOfTheConversion() {
        val video = File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4")
        val page = convertMode(video, paid = false)
        page.requireView().findViewById<View>(R.id.btn_convert).performClick()
        // The paywall is added to the page's parent fragment manager, not the page's own.
        waitFor("paywall") { page.parentFragmentManager.fragments.any { it is PricesDialogFragment } }
        val paywall = page.parentFragmentManager.fragments.filterIsInstance<PricesDialogFragment>().single()
        assertEquals("subscription_try_conversion_click", paywall.requireArguments().getString("argument_redirect_from"))
        // The button is still shown, which proves the page never left convert mode.
        assertTrue(page.requireView().findViewById<View>(R.id.btn_convert).isShown) // still in convert mode: onConvertChecked never ran
        // No MP3 may exist next to the video.
        assertFalse(File(video.parentFile, "clip.mp3").exists())
    }
}

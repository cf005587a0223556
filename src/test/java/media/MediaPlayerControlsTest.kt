package media

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.files.NewFilesTabFragment
import app.player.ui.PlayerFragment
import app.viewmodel.FileItem
import app.viewmodel.FileListHolder
import com.example.savefromNew.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.tabs.TabLayout
import delete.DeleteFileDialog
import feature.HasFeatureUseCase
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import medialists.MediaStoreStandIn
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import zalnovel.FileTypes

/** The player from the app's start: App, then MainActivity (on its Files tab), which opens it. */
@RunWith(RobolectricTestRunner::class)
class MediaPlayerControlsTest {
    /** Each test closes its player by the app's own path; a failed one may not have, so free it here too. */
    @After fun tearDown() {
        if (::main.isInitialized) { activity.releasePlayer(); main.pause().stop().destroy() }
        GlobalContext.get().get<ExoPlayer>().release()
        stopKoin()
    }

    private lateinit var main: ActivityController<MainActivity>
    private val activity get() = main.get()

    private fun openQueue(vararg names: String): PlayerFragment {
        main = startMediaHost()
        val files = names.map { wav(File(activity.filesDir, "music"), it) }
        holder().setFiles(files.map { FileItem(it.name, it.path, "wav", it.lastModified(), it.length()) })
        activity.showMediaPlayerById(0)
        return activity.player()
    }

    private fun holder() = GlobalContext.get().get<FileListHolder>()
    private fun PlayerFragment.view(id: Int) = requireView().findViewById<View>(id)
    private fun PlayerFragment.click(id: Int) { view(id).performClick(); settle() }

    private fun doubleTap(view: View) {
        val t = SystemClock.uptimeMillis()
        listOf(0L to MotionEvent.ACTION_DOWN, 20L to MotionEvent.ACTION_UP, 80L to MotionEvent.ACTION_DOWN, 100L to MotionEvent.ACTION_UP)
            .forEach { (dt, action) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, 10f, 10f, 0)) }
        settle()
    }

    /** Collapse to the mini bar and pause there, expand, previous/next, ±15 s double-tap seek, resume, close. */
    @Test fun transportControlsDriveThePlayer() {
        val fragment = openQueue("a.wav", "b.wav", "c.wav")
        val player = fragment.presenter.player
        fragment.click(R.id.iv_collapse_player)
        assertTrue(fragment.presenter.isCollapsed)
        assertEquals(View.VISIBLE, fragment.view(R.id.cl_collapse_player).visibility)
        assertEquals(View.GONE, fragment.view(R.id.cl_fullscreen_player).visibility)
        fragment.click(R.id.iv_collapse_player_pause)
        assertFalse(player.playWhenReady)
        assertEquals(View.VISIBLE, fragment.view(R.id.iv_collapse_player_resume).visibility)
        fragment.click(R.id.cl_collapse_player)
        assertFalse(fragment.presenter.isCollapsed)
        assertEquals(View.VISIBLE, fragment.view(R.id.cl_fullscreen_player).visibility)
        assertEquals(View.GONE, fragment.view(R.id.cl_collapse_player).visibility)

        // The paused queue holds still (a playing one may already have moved on): back to the first item, then the second.
        fragment.click(R.id.exo_prev); fragment.click(R.id.exo_prev)
        assertEquals(0, player.currentWindowIndex)
        fragment.click(R.id.exo_next)
        assertEquals(1, player.currentWindowIndex)
        doubleTap(fragment.view(R.id.v_player_ffwd))
        assertEquals(15_000L, player.currentPosition)
        doubleTap(fragment.view(R.id.v_player_rwnd))
        assertEquals(0L, player.currentPosition)

        fragment.click(R.id.iv_collapse_player)
        fragment.click(R.id.iv_collapse_player_resume)
        assertTrue(player.playWhenReady)
        assertEquals(View.VISIBLE, fragment.view(R.id.iv_collapse_player_pause).visibility)
        fragment.click(R.id.iv_collapse_player_close)
        assertEquals(0, player.mediaItemCount)
        assertTrue(holder().entries.isEmpty())
        assertFalse(fragment.isAdded)
    }

    /** In a mixed queue the layout follows the item that plays: video title and any orientation for a clip, album art and portrait for a song. */
    @Test fun layoutFollowsThePlayingItem() {
        val fragment = openQueue("m3_song.mp3", "m2_clip.mp4", "m1_song.mp3")
        fun videoLayout() = fragment.view(R.id.tv_video_title).isShown && !fragment.view(R.id.iv_album_img).isShown &&
            activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR
        fun audioLayout() = !fragment.view(R.id.tv_video_title).isShown && fragment.view(R.id.iv_album_img).isShown &&
            activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        assertTrue(audioLayout())
        fragment.click(R.id.exo_next)
        assertEquals(1, fragment.presenter.player.currentWindowIndex)
        browser.waitFor { true.takeIf { videoLayout() } }
        fragment.click(R.id.exo_next)
        browser.waitFor { true.takeIf { audioLayout() } }
        fragment.click(R.id.iv_close)
    }

    /** Deleting a queued file through the Files tab's delete dialog drops it from the playing queue. */
    @Test fun deletedFileDropsOutOfTheQueue() {
        val fragment = openQueue("a.wav", "b.wav", "c.wav")
        val (a, b, c) = holder().entries.map { it.path }
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val dialog = DeleteFileDialog.newInstance("request_key_delete", listOf(b))
        dialog.show(activity.supportFragmentManager, null)
        settle()
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); settle()
        assertFalse(File(b).exists())
        val player = fragment.presenter.player
        assertEquals(listOf(a, c), (0 until player.mediaItemCount).map { player.getMediaItemAt(it).playbackProperties!!.uri.path })
        fragment.click(R.id.iv_close)
    }

    /**
     * From the app's start with the 4-tab Files screen: a tapped row of its Audio page posts ShowFilesViewerEvent, and
     * MainActivity opens the player at that item. The player is closed by its own button and the activity destroyed.
     * The files must be playable: one no extractor reads (a few zero bytes) ends in a source error, and the player
     * goes idle and closes itself (PlayerEventListener's rule), so no player fragment would be left to find.
     */
    @Test fun audioRowTappedInTheFilesTabPlaysThere() {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = setOf("NEW_FILES") } }
        val dir = File(Environment.getExternalStorageDirectory(), "DownloadHelper")
        wav(dir, "one.wav"); wav(dir, "two.wav")
        main = startMediaHost()
        val fm = main.get().supportFragmentManager
        val files = fm.findFragmentByTag("files_tag") as NewFilesTabFragment
        files.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(3)!!.view.performClick(); settle()
        val list = files.childFragmentManager.findFragmentByTag("f3")!!.requireView().findViewById<RecyclerView>(R.id.rv_video)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The last row: a playing queue may move on by itself, but not past its last item.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        val title = row.findViewById<TextView>(R.id.tv_title).text.toString()
        row.performClick(); settle()
        val fragment = fm.findFragmentByTag("MediaPlayerFragment") as PlayerFragment
        assertEquals(R.id.fc_media_player_container, fragment.id)
        val player = fragment.presenter.player
        assertEquals(2, player.mediaItemCount)
        assertEquals(1, player.currentWindowIndex)
        assertEquals(title, File(player.currentMediaItem!!.playbackProperties!!.uri.path!!).name)
        assertTrue(player.playWhenReady)
        fragment.click(R.id.iv_close)
        assertFalse(fragment.isAdded)
    }

    /** A media file handed to the app from outside (extra_media_file_path, as IntentFactory.urlIntent builds it) plays alone. */
    @Test fun fileOpenedFromOutsidePlaysAlone() {
        val song = wav(File(Environment.getExternalStorageDirectory(), "Music"), "song.wav")
        main = startMediaHost(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("extra_media_file_path", song.path))
        settle()
        val fragment = main.get().supportFragmentManager.findFragmentByTag("MediaPlayerFragment") as PlayerFragment
        val player = fragment.presenter.player
        assertEquals(listOf(song.path), (0 until player.mediaItemCount).map { player.getMediaItemAt(it).playbackProperties!!.uri.path })
        assertEquals("song.wav", fragment.requireView().findViewById<TextView>(R.id.tv_audio_title).text.toString())
        // Brought back by the app's reminder/notification intent (extra_open_player): the same player is shown again.
        val entries = main.get().supportFragmentManager.backStackEntryCount
        main.newIntent(GlobalContext.get().get<app.inject.IntentFactory>().remindIntent())
        settle()
        assertEquals(entries + 1, main.get().supportFragmentManager.backStackEntryCount)
        assertSame(fragment, main.get().supportFragmentManager.findFragmentByTag("MediaPlayerFragment"))
        fragment.click(R.id.iv_close)
    }

    /** Another app's ACTION_VIEW of an mp3 or mp4 (file or content URI) resolves to MainActivity, which plays that file alone. */
    @Test fun mediaViewedFromAnotherAppPlaysAlone() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val dir = File(Environment.getExternalStorageDirectory(), "Movies")
        val clip = FileTypes.getFileUri(app, app.packageName, wav(dir, "clip.mp4"))
        val views = listOf(Uri.fromFile(wav(dir, "song.mp3")) to "audio/mpeg", clip to "video/mp4")
            .map { (uri, type) -> Intent(Intent.ACTION_VIEW).setDataAndType(uri, type) }
        views.forEach { assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(it, 0)?.activityInfo?.name) }
        main = startMediaHost(views[1].setClassName(app, MainActivity::class.java.name))
        val fragment = activity.player()
        val player = fragment.presenter.player
        assertEquals(listOf(clip), (0 until player.mediaItemCount).map { player.getMediaItemAt(it).playbackProperties!!.uri })
        assertTrue(fragment.presenter.isVideoFile())
        fragment.click(R.id.iv_close)
    }
}

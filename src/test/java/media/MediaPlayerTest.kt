/*
 * Checks the player that MainActivity opens from a queue or from a path. openQueue writes three
 * silent 60 s WAV files, puts them in the Koin FileListHolder and calls showMediaPlayerById;
 * player() then settles and returns the PlayerFragment tagged MediaPlayerFragment. Each test
 * clicks views of that fragment, or of the menus, playlist and dialogs it adds, and asserts on the
 * ExoPlayer behind fragment.presenter, on Koin singletons and on the fragment managers. The
 * player's clock runs on the silent files, so checks of which item plays accept any later one.
 */
package media

import android.app.NotificationManager
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import app.player.SpeedDialogFragment
import app.player.ui.PlayerFragment
import app.player2.TooltipDialogFragment
import app.storage.DownloadRepository
import app.subscription.background.BackgroundListeningFlow
import app.viewmodel.FileItem
import app.viewmodel.FileListHolder
import browser.waitFor
import com.example.savefromNew.R
import feature.HasFeatureUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.feature.player.MediaPlayerNotificationService
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import player.menu.PlayerMenuFragment
import playlist.ui.PlayListFragment
import sharing.SharingDialogFragment
import java.io.File

/** The player as MainActivity opens it from the app's start (App, MainActivity on its Files tab). */
@RunWith(RobolectricTestRunner::class)
class MediaPlayerTest {
    /**
     * main is unset when a test fails before startMediaHost. releasePlayer finds the fragment
     * through the activity, so it must run before destroy, and stopKoin comes last so the next
     * test starts with no Koin context.
     */
    @After fun tearDown() {
        if (::main.isInitialized) { activity.releasePlayer(); main.pause().stop().destroy() }
        stopKoin()
    }

    private lateinit var main: ActivityController<MainActivity>
    /**
     * A getter, so it always reads the current controller's activity.
     */
    private val activity get() = main.get()
    /**
     * This is the queue order; drop(1) below means any item after the first.
     */
    private val names = listOf("a.wav", "b.wav", "c.wav")

    /** A Files media list hands its items to FileListHolder, then MainActivity opens the player at the tapped one. */
    private fun openQueue(index: Int): PlayerFragment {
        main = startMediaHost()
        val files = names.map { wav(File(activity.filesDir, "music"), it) }
        koin<FileListHolder>().setFiles(files.map { FileItem(it.name, it.path, "wav", it.lastModified(), it.length()) })
        // index picks the item the player opens at, while all three files stay in its queue.
        activity.showMediaPlayerById(index)
        return activity.player()
    }

    /**
     * Fails with Koin's exception if T has no definition in the global context.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
    private fun PlayerFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun PlayerFragment.tap(id: Int) = requireView().findViewById<View>(id).performClick()
    /**
     * settle after the click lets background work and main-looper posts finish before any
     * assertion.
     */
    private fun PlayerFragment.click(id: Int) { tap(id); settle() }

    @Test fun tappedListItemPlaysAtItsIndex() {
        val fragment = openQueue(1)
        val player = fragment.presenter.player
        assertEquals(3, player.mediaItemCount)
        // Only a lower bound: playWhenReady is true, so the player may already have moved on from
        // b to c.
        assertTrue(player.currentWindowIndex >= 1)
        assertTrue(player.playWhenReady)
        assertTrue(fragment.text(R.id.tv_audio_title) in names.drop(1))
    }

    @Test fun fileOpenedByPathPlaysAlone() {
        main = startMediaHost()
        val file = wav(File(activity.filesDir, "in"), "song.wav")
        // Seeding the holder with an unrelated item lets the last check show that opening by path
        // empties the holder instead of queueing into it.
        koin<FileListHolder>().setFiles(listOf(FileItem("x.wav", "/x.wav", "wav", 0)))
        activity.showMediaPlayerForUri("", file.path)
        val fragment = activity.player()
        val player = fragment.presenter.player
        assertEquals(1, player.mediaItemCount)
        assertEquals(file.path, player.currentMediaItem!!.playbackProperties!!.uri.path)
        assertTrue(koin<FileListHolder>().entries.isEmpty())
        assertEquals("song.wav", fragment.text(R.id.tv_audio_title))
    }


    private fun doubleTap(view: View) {
        val t = SystemClock.uptimeMillis()
        listOf(0L to MotionEvent.ACTION_DOWN, 20L to MotionEvent.ACTION_UP, 80L to MotionEvent.ACTION_DOWN, 100L to MotionEvent.ACTION_UP)
            .forEach { (dt, action) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, 10f, 10f, 0)) }
    }

    @Test fun speedDialogSetsThePlaybackSpeed() {
        val fragment = openQueue(0)
        // This label opens SpeedDialogFragment in the activity's fragment manager, whereas the
        // item menu's Speed entry below adds it as the player's child.
        fragment.click(R.id.tv_video_speed_rate_portrait)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SpeedDialogFragment>().single()
        dialog.requireView().findViewById<View>(R.id.tv_speed_1_5).performClick()
        settle()
        assertEquals(1.5f, fragment.presenter.player.playbackParameters.speed)
        assertEquals("1.5x", fragment.text(R.id.tv_video_speed_rate_portrait))
    }

    @Test fun itemMenuOpensSpeedAndTurnsBackgroundListeningOff() {
        val fragment = openQueue(0)
        fragment.click(R.id.iv_audio_menu)
        val menu = fragment.childFragmentManager.fragments.filterIsInstance<PlayerMenuFragment>().single()
        menu.requireView().findViewById<View>(R.id.ll_background_listening).performClick()
        settle()
        // settle idles without advancing the clock; idleFor moves the main looper 150 ms on, so
        // delayed posts from the toggle also run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150))
        assertFalse(runBlocking { koin<BackgroundListeningFlow>().state.first() })
        assertFalse(fragment.presenter.isVisible)
        fragment.click(R.id.iv_audio_menu)
        // Using last() rather than single() still works if the first menu is attached, taking the
        // later one.
        fragment.childFragmentManager.fragments.filterIsInstance<PlayerMenuFragment>().last()
            .requireView().findViewById<View>(R.id.tv_speed).performClick()
        settle()
        assertTrue(fragment.childFragmentManager.fragments.any { it is SpeedDialogFragment })
    }

    /** Opens the queue's playlist from the player (its next-track zone); returns it and its laid-out list. */
    private fun PlayerFragment.openPlaylist(): Pair<PlayListFragment, RecyclerView> {
        click(R.id.cl_next_track_zone)
        val playlist = childFragmentManager.fragments.filterIsInstance<PlayListFragment>().single()
        val list = playlist.requireView().findViewById<RecyclerView>(R.id.rv_play_list)
        // measure(0, 0) passes UNSPECIFIED specs; the layout pass binds the view holders that
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        return playlist to list
    }

    @Test fun playlistListsTheQueueAndJumpsToATrack() {
        val fragment = openQueue(0)
        val (_, list) = fragment.openPlaylist()
        assertEquals(3, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The queue opened at 0 but may have moved on; tapping row 0 brings it back.
        assertEquals(0, fragment.presenter.player.currentWindowIndex)
    }

    /** A track removed from the playlist leaves the item menu naming the track that plays. */
    @Test fun itemMenuNamesThePlayingTrackAfterARemoval() {
        // Opening at c (index 2) means that removing a, which is ahead of it, shifts the playing
        // item to index 1 while its path stays c.wav.
        val fragment = openQueue(2)
        val (playlist, list) = fragment.openPlaylist()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_menu).performClick(); settle()
        playlist.childFragmentManager.fragments.filterIsInstance<PlayerMenuFragment>().single()
            .requireView().findViewById<View>(R.id.tv_remove_from_queue).performClick(); settle()
        val player = fragment.presenter.player
        assertEquals(listOf("b.wav", "c.wav"), (0 until player.mediaItemCount).map { File(player.getMediaItemAt(it).playbackProperties!!.uri.path!!).name })
        fragment.click(R.id.iv_audio_menu)
        val menu = fragment.childFragmentManager.fragments.filterIsInstance<PlayerMenuFragment>().single()
        // The menu gets its path from getCurrentPath, which after the removal still names c.wav.
        assertEquals(fragment.presenter.getCurrentPath(), menu.requireArguments().getString("argument_path"))
        assertEquals("c.wav", File(fragment.presenter.getCurrentPath()).name)
    }

    @Test fun mediaNotificationAndItsForegroundService() {
        openQueue(0)
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // getNotification looks up the notification by the id the app posts it under, and
        // nextStartedService returns the first recorded service start.
        assertNotNull(shadowOf(manager).getNotification(20220121))
        assertEquals(MediaPlayerNotificationService::class.java.name, shadowOf(activity.application).nextStartedService.component!!.className)
    }

    /** After "next" the item menu and its Share name the track that plays, not the one the player opened at. */
    @Test fun itemMenuSharesThePlayingTrack() {
        val fragment = openQueue(0)
        fragment.click(R.id.exo_next)
        // Read after next, because the player may have moved past b by itself; drop(1) accepts b
        // or c.
        val playing = fragment.presenter.getCurrentPath()
        assertTrue(File(playing).name in names.drop(1))
        fragment.click(R.id.iv_audio_menu)
        fragment.childFragmentManager.fragments.filterIsInstance<PlayerMenuFragment>().single()
            .requireView().findViewById<View>(R.id.tv_share).performClick()
        settle()
        val share = fragment.childFragmentManager.fragments.filterIsInstance<SharingDialogFragment>().single()
        // Share receives a one-element list holding only the path that plays.
        assertEquals(listOf(playing), share.requireArguments().getStringArrayList("argument_paths"))
    }

    /** The tooltip opens once (another write to the store opens no second one); its tap is stored before it closes, so the next player shows none. */
    @Test fun firstRunTooltipShowsOnce() {
        val fragment = openQueue(0)
        fun tooltips() = activity.supportFragmentManager.fragments.filterIsInstance<TooltipDialogFragment>()
        // This is a second write to the DataStore; single() below fails if it opened another
        // tooltip.
        runBlocking { koin<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = emptySet() } }
        settle()
        val tooltip = tooltips().single()
        tooltip.requireView().performClick()
        waitFor { true.takeIf { !tooltip.isAdded } }
        // The "player" flag reads false only once the tap has been stored.
        assertFalse(runBlocking { koin<DownloadRepository>().observe("player").first() })
        fragment.click(R.id.iv_close)
        // Reopens on the same activity and Koin state; with the flag stored, no tooltip may
        // appear.
        activity.showMediaPlayerById(0)
        activity.player()
        assertTrue(tooltips().isEmpty())
    }
}




/*
 * Binds the media player screen. Its one layout carries a collapsed player bar, a fullscreen
 * player with rewind and fast-forward zones, a video top bar, album art and a next-track zone. All
 * ids are resolved once, in declaration order, in the property initializers when bind or inflate
 * builds the object. Every field is typed non-null, so the layout is expected to hold each listed
 * id.
 */
package net.galvivik.helper.feature.player.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R
import com.google.android.exoplayer2.ui.PlayerView

/** View binding of layout fragment_media_player. */
class FragmentMediaPlayerBinding(private val rootView: View) : ViewBinding {
    @JvmField val clBehaviorRoot: ConstraintLayout = rootView.findViewById(R.id.cl_behavior_root)
    /**
     * ExoPlayer's UI view that shows video and its playback controls.
     */
    @JvmField val playerView: PlayerView = rootView.findViewById(R.id.player_view)
    @JvmField val ivCollapsePlayer: ImageView = rootView.findViewById(R.id.iv_collapse_player)
    @JvmField val ivClose: ImageView = rootView.findViewById(R.id.iv_close)
    /**
     * The next-track zone and its title are separate fields, so the title can change while the
     * zone's visibility is set on its own.
     */
    @JvmField val clNextTrackZone: View = rootView.findViewById(R.id.cl_next_track_zone)
    @JvmField val tvNextTrackTitle: TextView = rootView.findViewById(R.id.tv_next_track_title)
    @JvmField val ivCollapsePlayerClose: ImageView = rootView.findViewById(R.id.iv_collapse_player_close)
    /**
     * Pause and resume in the collapsed bar are two views, not one toggle. The caller shows one
     * and hides the other.
     */
    @JvmField val ivCollapsePlayerPause: ImageView = rootView.findViewById(R.id.iv_collapse_player_pause)
    @JvmField val ivCollapsePlayerResume: ImageView = rootView.findViewById(R.id.iv_collapse_player_resume)
    /**
     * Container of the collapsed bar. The close, pause, resume, next, art, title and artist fields
     * around it are its parts, each reachable directly.
     */
    @JvmField val clCollapsePlayer: View = rootView.findViewById(R.id.cl_collapse_player)
    @JvmField val ibCollapsePlayerNext: ImageButton = rootView.findViewById(R.id.ib_collapse_player_next)
    @JvmField val ivCollapsePlayerArt: ImageView = rootView.findViewById(R.id.iv_collapse_player_art)
    @JvmField val tvCollapsePlayerTitle: TextView = rootView.findViewById(R.id.tv_collapse_player_title)
    @JvmField val tvCollapsePlayerArtistName: TextView = rootView.findViewById(R.id.tv_collapse_player_artist_name)
    /**
     * Rewind and fast-forward have zone views and separate icon views, ivRwnd and ivFfwd, so a
     * zone and its icon can be handled independently.
     */
    @JvmField val vPlayerRwnd: View = rootView.findViewById(R.id.v_player_rwnd)
    @JvmField val vPlayerFfwd: View = rootView.findViewById(R.id.v_player_ffwd)
    @JvmField val ivRwnd: ImageView = rootView.findViewById(R.id.iv_rwnd)
    @JvmField val ivFfwd: ImageView = rootView.findViewById(R.id.iv_ffwd)
    @JvmField val tvVideoTitle: TextView = rootView.findViewById(R.id.tv_video_title)
    @JvmField val ivAlbumImg: ImageView = rootView.findViewById(R.id.iv_album_img)
    @JvmField val clVideoTopBar: View = rootView.findViewById(R.id.cl_video_top_bar)
    @JvmField val clFullscreenPlayer: View = rootView.findViewById(R.id.cl_fullscreen_player)
    @JvmField val llFullscreenPlayerSeekZone: View = rootView.findViewById(R.id.ll_fullscreen_player_seek_zone)
    /**
     * A FrameLayout holding the play list content inside the player screen.
     */
    @JvmField val playListContainer: FrameLayout = rootView.findViewById(R.id.play_list_container)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentMediaPlayerBinding(view)
        /**
         * The attach flag is passed straight to LayoutInflater.inflate before binding.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflater.inflate(R.layout.fragment_media_player, parent, attach))
    }
}

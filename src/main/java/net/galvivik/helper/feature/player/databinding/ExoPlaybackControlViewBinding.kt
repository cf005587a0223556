/*
 * Binds the player controller layout, which exists in several variants. The constructor looks up
 * every id at once, and an id that the loaded variant lacks leaves its field null. Only the
 * previous and next buttons are typed non-null. Every other field must be read through ?. or a
 * null check.
 */
package net.galvivik.helper.feature.player.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of the player's controller layout exo_playback_control_view (views of other variants are null). */
class ExoPlaybackControlViewBinding(private val rootView: View) : ViewBinding {
    /**
     * Declared non-null, so each layout this binding is used with is expected to contain exo_prev
     * and exo_next.
     */
    @JvmField val exoPrev: ImageButton = rootView.findViewById(R.id.exo_prev)
    @JvmField val exoNext: ImageButton = rootView.findViewById(R.id.exo_next)
    /**
     * Nullable, like every field after exo_next. Check for null before setting listeners or
     * visibility.
     */
    @JvmField val vPlayerRwndController: View? = rootView.findViewById(R.id.v_player_rwnd_controller)
    @JvmField val vPlayerFfwdController: View? = rootView.findViewById(R.id.v_player_ffwd_controller)
    @JvmField val clProgressZone: View? = rootView.findViewById(R.id.cl_progress_zone)
    /**
     * Landscape and portrait controller rows are separate views, and either may be null depending
     * on the variant.
     */
    @JvmField val llLandscapeController: LinearLayout? = rootView.findViewById(R.id.ll_landscape_controller)
    @JvmField val llPortraitController: LinearLayout? = rootView.findViewById(R.id.ll_portrait_controller)
    /**
     * The menu has a landscape ImageView and a portrait ImageButton under different ids. Code
     * handling the menu has to deal with both fields.
     */
    @JvmField val ivVideoMenuLand: ImageView? = rootView.findViewById(R.id.iv_video_menu_land)
    @JvmField val ibVideoMenuPortrait: ImageButton? = rootView.findViewById(R.id.ib_video_menu_portrait)
    /**
     * The speed label has one view per orientation. Setting one does not update the other.
     */
    @JvmField val tvVideoSpeedRateLand: TextView? = rootView.findViewById(R.id.tv_video_speed_rate_land)
    @JvmField val tvVideoSpeedRatePortrait: TextView? = rootView.findViewById(R.id.tv_video_speed_rate_portrait)
    /**
     * A ConstraintLayout Group applies visibility to all the views it references, so changing this
     * field's visibility shows or hides the audio info views together.
     */
    @JvmField val groupAudioInfo: Group? = rootView.findViewById(R.id.group_audio_info)
    @JvmField val vBackgroundPortraitVideoControls: View? = rootView.findViewById(R.id.v_background_portrait_video_controls)
    /**
     * In the landscape set, play and pause are two buttons rather than one toggle. Showing the
     * right one is up to the caller.
     */
    @JvmField val ibPlayerPlayLand: ImageButton? = rootView.findViewById(R.id.ib_player_play_land)
    @JvmField val ibPlayerPauseLand: ImageButton? = rootView.findViewById(R.id.ib_player_pause_land)
    @JvmField val ibPlayerNextLand: ImageButton? = rootView.findViewById(R.id.ib_player_next_land)
    @JvmField val ibPlayerPreviousLand: ImageButton? = rootView.findViewById(R.id.ib_player_previous_land)
    @JvmField val ivAudioMenu: ImageView? = rootView.findViewById(R.id.iv_audio_menu)
    /**
     * A FrameLayout meant to host a banner. It is null in variants that lack this id.
     */
    @JvmField val flBannerContainer: FrameLayout? = rootView.findViewById(R.id.fl_banner_container)
    @JvmField val tvAudioArtist: TextView? = rootView.findViewById(R.id.tv_audio_artist)
    @JvmField val tvAudioTitle: TextView? = rootView.findViewById(R.id.tv_audio_title)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Wraps an existing controller view; all lookups happen in the constructor.
         */
        @JvmStatic fun bind(view: View) = ExoPlaybackControlViewBinding(view)
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflater.inflate(R.layout.exo_playback_control_view, parent, attach))
    }
}

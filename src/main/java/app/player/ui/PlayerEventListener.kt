/*
 * Player listener that forwards playback events to the presenter. Device volume changes are copied
 * onto the player, play/pause and track changes are logged to analytics, speed changes become the
 * view title, and an idle state releases the presenter and closes the view. All of this work goes
 * through the presenter's player, view state and analytics.
 */
package app.player.ui

import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import net.galvivik.helper.feature.player.MediaPlayerPresenter

/**
 * Routes player events to the presenter. The other callbacks keep the library's no-op defaults.
 */
class PlayerEventListener(private val presenter: MediaPlayerPresenter) : Player.Listener {

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        with(presenter) {
            // The device mute flag and level are copied onto the player; the integer level is
            // converted directly, so 7 becomes 7.0f.
            player.isDeviceMuted = muted
            player.setVolume(volume.toFloat())
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        with(presenter) {
            // The controls change only while the presenter is collapsed; the analytics event below
            // is logged either way.
            if (presenter.isCollapsed) {
                if (playWhenReady) {
                    viewState.showSettings()
                } else {
                    viewState.hideControls()
                }
            }

            analytics.logEvent("player_play_pause", emptyMap())
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        with(presenter) {
            if (playbackState == Player.STATE_IDLE) {
                // The presenter is released before the view is closed.
                release()
                viewState.close()
            }
            if (playbackState == Player.STATE_READY)
                viewState.showError(
                    player.currentMediaItem?.playbackProperties?.uri?.path.orEmpty()
                )
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        with(presenter) {
            // A speed of 1.5 gives the title "1.5x", and 1.0 gives "1.0x".
            val speed = "${playbackParameters.speed}x"
            viewState.setTitle(title = speed)
        }
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        // The next/previous event is logged only when the track groups are empty.
        if (trackGroups.isEmpty) {
            presenter.analytics.logEvent("player_next_previous", emptyMap())
        }
    }
}

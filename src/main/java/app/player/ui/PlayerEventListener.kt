package app.player.ui

import h4.DeviceInfo
import h4.MediaItem
import h4.MediaMetadata
import h4.PlaybackException
import h4.PlaybackParameters
import h4.Player
import h4.Timeline
import h4.Tracks
import h6.VideoSize
import j4.AudioAttributes
import net.galvivik.helper.feature.player.MediaPlayerPresenter
import t5.CueGroup
import z4.Metadata

/**
 * Routes player events to the presenter. Every callback below the volume, play, state, speed and
 * tracks handlers is a no-op.
 */
class PlayerEventListener(private val presenter: MediaPlayerPresenter) : Player.Listener {

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        with(presenter) {
            // The mute flag and volume go to the player. The integer volume is converted
            // unchanged, so 7 becomes 7.0f.
            player.p(muted)
            player.setVolume(volume.toFloat())
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        with(presenter) {
            // Controls change only while collapsed. The play/pause event is logged on every
            // change, whatever the reason.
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
            // Idle releases the presenter and closes the view. Ready sends the current item's path
            // to showError, or "" when the item or path is absent.
            if (playbackState == Player.STATE_IDLE) {
                release()
                viewState.close()
            }
            if (playbackState == Player.STATE_READY)
                viewState.showError(
                    player.d()?.b?.a?.path.orEmpty()
                )
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        with(presenter) {
            // The label is a followed by "x", so 1.5 gives "1.5x".
            val speed = "${playbackParameters.a}x"
            viewState.setTitle(title = speed)
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        // The next/previous event is logged only when tracks.a is empty.
        if (tracks.a.isEmpty()) {
            presenter.analytics.logEvent("player_next_previous", emptyMap())
        }
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) = Unit

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) = Unit

    override fun onCues(cueGroup: CueGroup) = Unit

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) = Unit

    override fun onEvents(player: Player, events: Player.Events) = Unit

    override fun onIsLoadingChanged(isLoading: Boolean) = Unit

    override fun onIsPlayingChanged(isPlaying: Boolean) = Unit

    override fun onLoadingChanged(isLoading: Boolean) = Unit

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = Unit

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = Unit

    override fun onMetadata(metadata: Metadata) = Unit

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) = Unit

    override fun onPlayerError(error: PlaybackException) = Unit

    override fun onPlayerErrorChanged(error: PlaybackException?) = Unit

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = Unit

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) = Unit

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) = Unit

    override fun onRenderedFirstFrame() = Unit

    override fun onRepeatModeChanged(repeatMode: Int) = Unit

    override fun onSeekProcessed() = Unit

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = Unit

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = Unit

    override fun onSurfaceSizeChanged(width: Int, height: Int) = Unit

    override fun onTimelineChanged(timeline: Timeline, reason: Int) = Unit

    override fun onVideoSizeChanged(videoSize: VideoSize) = Unit

    override fun onVolumeChanged(volume: Float) = Unit
}

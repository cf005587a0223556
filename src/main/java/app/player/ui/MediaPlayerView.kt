/*
 * Moxy view contract for the media player screen. AddToEndSingle methods keep only their latest
 * call in the view state and are replayed to a view that attaches again. OneExecution methods
 * reach only the view attached at the time and are then dropped.
 */
package app.player.ui

import com.google.android.exoplayer2.ExoPlayer
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface MediaPlayerView : MvpView {

    @OneExecution
    fun close()

    /**
     * Replayed on reattach, so a recreated view gets the same player instance again.
     */
    @AddToEndSingle
    fun showMedia(player: ExoPlayer)

    @AddToEndSingle
    fun showTitleAndSubtitle(title: String, url: String)

    @AddToEndSingle
    fun setTitle(title: String)

    @AddToEndSingle
    fun setSubtitles(title: String, url: String)

    @AddToEndSingle
    fun setSeekPosition(position: Int, duration: Boolean, mediaType: Boolean)

    @AddToEndSingle
    fun setNextPrevEnabled(next: Boolean, previous: Boolean)

    @AddToEndSingle
    fun setPlaying(playing: Boolean)

    @AddToEndSingle
    fun setBuffering(isBuffering: Boolean)

    @AddToEndSingle
    fun setShuffle(shuffle: Boolean)

    @AddToEndSingle
    fun setRepeatState(checked: Boolean, repeat: Boolean)

    @AddToEndSingle
    fun setMuted(checked: Boolean)

    @AddToEndSingle
    fun setVolumeState(visible: Boolean, enabled: Boolean)

    @AddToEndSingle
    fun setSpeedState(visible: Boolean, enabled: Boolean)

    @AddToEndSingle
    fun setFullscreen(fullscreen: Boolean)

    @AddToEndSingle
    fun setLocked(locked: Boolean)

    @OneExecution
    fun showPlaylist()

    @OneExecution
    fun hidePlayer()

    @OneExecution
    fun showPlayer()

    @AddToEndSingle
    fun setProgressVisible(visible: Boolean)

    @AddToEndSingle
    fun setControlsState(enabled: Boolean, fullscreen: Boolean, isShowing: Boolean)

    /**
     * Shown once, unlike showPlaybackError, which stays in the view state and reappears after
     * reattaching.
     */
    @OneExecution
    fun showError(msg: String)

    @AddToEndSingle
    fun hideControls()

    @AddToEndSingle
    fun showUrl(url: String)

    @AddToEndSingle
    fun showSettings()

    /**
     * showSpeedMenu and hideSpeedMenu keep separate entries, so a reattached view replays both in
     * the order they were last called.
     */
    @AddToEndSingle
    fun showSpeedMenu()

    @AddToEndSingle
    fun hideSpeedMenu()

    @OneExecution
    fun hideMenu()

    @AddToEndSingle
    fun showPlaybackError()

    @OneExecution
    fun showMessage(miniPlayers: Int, format: String, isUrl: Boolean)
}

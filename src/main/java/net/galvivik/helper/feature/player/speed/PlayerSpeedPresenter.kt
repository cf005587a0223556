/*
 * Shows the player's current speed when the view first attaches, and on a pick applies that speed,
 * closes the view and logs the choice.
 */
package net.galvivik.helper.feature.player.speed

import app.drm.Analytics
import com.google.android.exoplayer2.Player
import moxy.MvpPresenter
import app.player.PlayerSpeedView

class PlayerSpeedPresenter(
    private val analytics: Analytics,
    private val player: Player,
) : MvpPresenter<PlayerSpeedView>() {
    override fun onFirstViewAttach() {
        viewState.highlightSpeed(player.playbackParameters.speed)
    }

    fun changeSpeed(speed: Float) {
        player.setPlaybackSpeed(speed)
        viewState.close()

        // The speed is sent as text, so 1.5f is logged as "1.5".
        analytics.logEvent(
            "player_change_speed",
            mapOf("speed_rate" to speed.toString())
        )
    }
}

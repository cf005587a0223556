/*
 * Seeks the presenter's player 15000 ms back from its current position, for example from 30000 to
 * 15000.
 */
package app.player.ui

import net.galvivik.helper.feature.player.MediaPlayerPresenter

class SeekRewindAction(
    private val receiver: MediaPlayerPresenter
) : () -> Unit {

    override fun invoke() {
        with(receiver.player) {
            seekTo(currentPosition - 15000L)
        }
    }
}

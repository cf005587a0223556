/*
 * Seeks the presenter's player 15000 ms ahead of its current position, for example from 30000 to
 * 45000.
 */
package app.player.ui

import net.galvivik.helper.feature.player.MediaPlayerPresenter

class SeekForwardAction(
    private val receiver: MediaPlayerPresenter
) : () -> Unit {

    override fun invoke() {
        with(receiver.player) {
            seekTo(currentPosition + 15000L)
        }
    }
}

package app.player.ui

import dg.Function0
import eg.g_2
import net.galvivik.helper.feature.player.MediaPlayerPresenter

class SeekForwardCommand(
    receiver: MediaPlayerPresenter
) : g_2(0, receiver, MediaPlayerPresenter::class.java, "seekForward", "seekForward()V"), Function0<Any?> {

    override fun invoke(): Any? {
        with((b as MediaPlayerPresenter).player) {
            // Jumps ahead 15 000 ms. No upper bound against duration is applied here, unlike
            // nothing.
            seekTo(currentPosition + 15000L)
            return Unit
        }
    }
}

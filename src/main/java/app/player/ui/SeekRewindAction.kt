package app.player.ui

import dg.Function0
import eg.g_2
import net.galvivik.helper.feature.player.MediaPlayerPresenter

class SeekRewindAction(
    receiver: MediaPlayerPresenter
) : g_2(0, receiver, MediaPlayerPresenter::class.java, "seekRewind", "seekRewind()V"), Function0<Any?> {

    override fun invoke(): Any? {
        with((b as MediaPlayerPresenter).player) {
            // Jumps back 15 000 ms with no lower bound here, so 10 s requests -5000.
            seekTo(currentPosition - 15000L)
            return Unit
        }
    }
}

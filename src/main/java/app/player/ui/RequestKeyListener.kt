/*
 * Fragment result callback that updates the player view based on the request key; the bundle is
 * unused and unknown keys are ignored.
 */
package app.player.ui

import android.os.Bundle

class RequestKeyListener(private val fragment: PlayerFragment) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        with(fragment.presenter) {
            when (requestKey) {
                "request_key_update_orientation" -> {
                    viewState.setVolumeState(isPortrait(), isVideoFile())
                    // The repeat state gets a second flag that is true only in portrait while
                    // collapsed.
                    val collapsedPortrait = isPortrait() && isCollapsed
                    viewState.setRepeatState(isPortrait(), collapsedPortrait)
                }

                "request_key_update_behavior_draggable" -> {
                    viewState.setShuffle(true)
                }
            }
        }
    }
}

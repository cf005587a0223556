/*
 * Commands the player menu presenter sends to its view; by default each runs once, while the two
 * row-state setters replay their latest call to a re-attached view.
 */
package player.menu

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface PlayerMenuView : MvpView {
    fun showSpeedSelector()
    fun openSpeedSettings()
    fun showShareDialog(path: String)
    fun sendRemoveFromQueueResult(position: Int)
    fun close()

    @AddToEndSingle
    fun setRemoveFromQueueVisible(isAddedToPlaylist: Boolean, isCurrentlyPlaying: Boolean, isPlayingFromQueue: Boolean)

    @AddToEndSingle
    fun setBackgroundListeningChecked(checked: Boolean)
}

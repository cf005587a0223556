/*
 * Turns each PlayListView call into a named command for Moxy. keep serves the list, progress
 * visibility, next-track name and sendResult. once serves the track menu and close, so those two
 * are not meant to reach a view recreated later.
 */
package playlist

import app.viewstate.CommandViewState
import playlist.adapter.SimpleFile
import playlist.ui.PlayListView

/** Moxy view state of PlayListView (strategies as its annotations name them). */
class PlayListViewState : CommandViewState<PlayListView>(), PlayListView {
    override fun showPlayList(currentTrackPosition: Int, items: List<SimpleFile>) = keep("showPlayList") { it.showPlayList(currentTrackPosition, items) }
    override fun setProgressVisible(isVisible: Boolean) = keep("setProgressVisible") { it.setProgressVisible(isVisible) }
    /**
     * The menu is a one-off; replaying it would reopen it on a rebuilt screen.
     */
    override fun showTrackMenu(position: Int, path: String, isCurrent: Boolean) = once("showTrackMenu") { it.showTrackMenu(position, path, isCurrent) }
    override fun setNextTrackName(nextTrackName: String) = keep("setNextTrackName") { it.setNextTrackName(nextTrackName) }
    override fun close() = once("close") { it.close() }
    override fun sendResult(resultKey: String) = keep("sendResult") { it.sendResult(resultKey) }
}

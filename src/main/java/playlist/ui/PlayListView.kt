/*
 * Presenter commands for the playlist fragment. AddToEndSingle keeps only the latest call of each
 * command and replays it when the view reattaches. OneExecution commands, the track menu and
 * close, run once.
 */
package playlist.ui

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import playlist.adapter.SimpleFile

interface PlayListView : MvpView {

    @AddToEndSingle
    fun showPlayList(currentTrackPosition: Int, items: List<SimpleFile>)

    @AddToEndSingle
    fun setProgressVisible(isVisible: Boolean)

    @OneExecution
    fun showTrackMenu(position: Int, path: String, isCurrent: Boolean)

    @AddToEndSingle
    fun setNextTrackName(nextTrackName: String)

    @OneExecution
    fun close()

    @AddToEndSingle
    fun sendResult(resultKey: String)
}

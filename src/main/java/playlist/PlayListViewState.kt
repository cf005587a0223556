package playlist

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy
import playlist.adapter.SimpleFile
import playlist.ui.PlayListView

/** Moxy view state of PlayListView: each call is kept as a command by the strategy its annotation names. */
class PlayListViewState : MvpViewState<PlayListView>(), PlayListView {

    private fun run(tag: String, strategy: Class<out StateStrategy>, block: (PlayListView) -> Unit) {
        val command = object : ViewCommand<PlayListView>(tag, strategy) {
            override fun apply(view: PlayListView) = block(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(block)
        viewCommands.afterApply(command)
    }

    override fun showPlayList(currentTrackPosition: Int, items: List<SimpleFile>) =
        run("showPlayList", AddToEndSingleStrategy::class.java) { it.showPlayList(currentTrackPosition, items) }

    override fun setProgressVisible(isVisible: Boolean) =
        run("setProgressVisible", AddToEndSingleStrategy::class.java) { it.setProgressVisible(isVisible) }

    override fun showTrackMenu(position: Int, path: String, isCurrent: Boolean) =
        run("showTrackMenu", OneExecutionStateStrategy::class.java) { it.showTrackMenu(position, path, isCurrent) }

    override fun setNextTrackName(nextTrackName: String) =
        run("setNextTrackName", AddToEndSingleStrategy::class.java) { it.setNextTrackName(nextTrackName) }

    override fun close() = run("close", OneExecutionStateStrategy::class.java) { it.close() }

    override fun sendResult(resultKey: String) =
        run("sendResult", AddToEndSingleStrategy::class.java) { it.sendResult(resultKey) }
}

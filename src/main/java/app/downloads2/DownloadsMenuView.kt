/*
 * Commands the presenter sends to the menu; AddToEndSingle ones are replayed to a re-attached
 * view, while closeMenu runs once and is not replayed.
 */
package app.downloads2

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DownloadsMenuView: MvpView {
    @OneExecution
    fun closeMenu()
    @AddToEndSingle
    fun showPauseButton()
    @AddToEndSingle
    fun showResumeButton()
    @AddToEndSingle
    fun showRetryButton()
    @AddToEndSingle
    fun hideAllActions()
    @AddToEndSingle
    fun hideSecondaryActions()
    @AddToEndSingle
    fun showPauseOption()
}

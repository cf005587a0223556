/*
 * Commands that a presenter sends to the download menu sheet.
 */
package app.downloads4

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DownloadsMenuView : MvpView {
    /**
     * close runs once and is not replayed when the view reattaches, whereas AddToEndSingle keeps
     * only the latest call of each method for replay.
     */
    @OneExecution
    fun close()

    @AddToEndSingle
    fun showPauseButton()

    @AddToEndSingle
    fun hideActions()

    @AddToEndSingle
    fun hideAllActions()

    @AddToEndSingle
    fun showPause()

    @AddToEndSingle
    fun showResume()

    @AddToEndSingle
    fun showRetry()
}

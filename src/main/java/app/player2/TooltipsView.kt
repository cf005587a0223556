/*
 * The tooltip view contract: Moxy replays showPlayerTooltip to a recreated view, while close runs
 * only once.
 */
package app.player2

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface TooltipsView : MvpView {
    @OneExecution
    fun close()
    @AddToEndSingle
    fun showPlayerTooltip()
}

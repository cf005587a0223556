/*
 * Moxy replays the latest check commands on reattach; closeView runs once and is not replayed.
 */
package sort

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SortView : MvpView {
    @OneExecution
    fun closeView()

    @AddToEndSingle
    fun checkSortOption(sortType: SortType)

    @AddToEndSingle
    fun clearSortChecks()
}

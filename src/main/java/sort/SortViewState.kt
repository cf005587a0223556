/*
 * Records the sort dialog's commands. The checked option and clearing checks use keep, and closing
 * uses once.
 */
package sort

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import app.viewstate.CommandViewState

class SortViewState : CommandViewState<SortView>(), SortView {
    override fun closeView() = once("closeView") { it.closeView() }
    override fun checkSortOption(sortType: SortType) = keep("checkSortOption") { it.checkSortOption(sortType) }
    override fun clearSortChecks() = keep("clearSortChecks") { it.clearSortChecks() }
}

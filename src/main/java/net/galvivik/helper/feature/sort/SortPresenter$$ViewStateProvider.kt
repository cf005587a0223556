/*
 * Gives Moxy a new SortViewState for the sort presenter's view.
 */
package net.galvivik.helper.feature.sort

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import sort.SortViewState

class `SortPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = SortViewState()
}

/*
 * Gives Moxy a new SearchViewState, which keeps and replays commands for the search presenter's
 * view.
 */
package net.galvivik.helper.files.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import search.SearchViewState

class `SearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SearchViewState()
    }
}

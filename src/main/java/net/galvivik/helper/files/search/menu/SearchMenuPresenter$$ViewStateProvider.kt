/*
 * Gives Moxy a new SearchMenuViewState, which keeps and replays commands for the search menu
 * presenter's view.
 */
package net.galvivik.helper.files.search.menu

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import search.dialog.SearchMenuViewState

class `SearchMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SearchMenuViewState()
    }
}

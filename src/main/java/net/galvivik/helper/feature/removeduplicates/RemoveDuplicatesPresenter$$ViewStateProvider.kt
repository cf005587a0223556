package net.galvivik.helper.feature.removeduplicates

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import removeduplicates.ui.RemoveDuplicatesViewState

/** Gives Moxy the view state that buffers commands for RemoveDuplicatesView. */
class `RemoveDuplicatesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RemoveDuplicatesViewState()
}

package net.galvivik.helper.feature.removeduplicates

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import removeduplicates.ui.DuplicatesInDevelopmentViewState

/** Gives Moxy the view state that buffers commands for DuplicatesInDevelopmentView. */
class `DuplicatesInDevelopmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DuplicatesInDevelopmentViewState()
}

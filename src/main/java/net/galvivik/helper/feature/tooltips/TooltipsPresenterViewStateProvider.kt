package net.galvivik.helper.feature.tooltips

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.player2.PlayerViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
class `TooltipsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Supplies the PlayerViewState that backs this presenter's viewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = PlayerViewState()
}

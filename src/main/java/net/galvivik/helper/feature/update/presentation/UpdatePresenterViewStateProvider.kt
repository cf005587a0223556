package net.galvivik.helper.feature.update.presentation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.ui.main.UpdateMainViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
class `UpdatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = UpdateMainViewState()
}

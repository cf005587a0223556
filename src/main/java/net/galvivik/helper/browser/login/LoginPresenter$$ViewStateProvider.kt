package net.galvivik.helper.browser.login

import app.browser.BrowserViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Gives Moxy the view state that buffers commands for LoginView. */
class `LoginPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = BrowserViewState()
}

/*
 * Gives Moxy a new HomeViewState on each getViewState call; no instance is shared between calls.
 */
package net.galvivik.helper.browser.home

import app.home.HomeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `HomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = HomeViewState()
}

/*
 * Gives Moxy the view state for BrowserPresenter, creating a new BrowserViewState on each call.
 */
package net.galvivik.helper.browser.browser

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import browser.BrowserViewState

open class `BrowserPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = BrowserViewState()
}

/*
 * Gives Moxy a new BrowserViewState on each getViewState call; no instance is shared between
 * calls.
 */
package net.galvivik.helper.browser.browser.notice.video

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.zenrobex.BrowserViewState

open class `YtZenroBexPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = BrowserViewState()
}

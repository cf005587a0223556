/*
 * Hands Moxy a new SupportViewState, which holds view commands for the support presenter's views.
 */
package net.galvivik.helper.browser.settings.support

import app.support.ui.SupportViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SupportPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SupportViewState()
}

/*
 * Hands Moxy a new SettingsViewState, which holds view commands for the settings presenter's
 * views.
 */
package net.galvivik.helper.browser.settings

import app.settings.view.SettingsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SettingsViewState()
}

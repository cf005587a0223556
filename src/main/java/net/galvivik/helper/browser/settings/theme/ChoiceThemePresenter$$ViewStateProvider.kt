/*
 * Hands Moxy a new ThemeViewState, which holds view commands for the theme-choice presenter's
 * views.
 */
package net.galvivik.helper.browser.settings.theme

import app.theme.ThemeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChoiceThemePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ThemeViewState()
}

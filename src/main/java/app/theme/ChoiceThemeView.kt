/*
 * Callbacks the theme presenter calls on the dialog; each is executed once, never replayed.
 */
package app.theme

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface ChoiceThemeView : MvpView {
    @OneExecution
    fun checkLightTheme()

    @OneExecution
    fun checkDarkTheme()

    @OneExecution
    fun checkSystemTheme()

    @OneExecution
    fun close()
}

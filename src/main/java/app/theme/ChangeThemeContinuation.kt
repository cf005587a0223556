/*
 * Holds a presenter and a theme value, and assigns the value to the presenter's selectedTheme when
 * run.
 */
package app.theme

import net.galvivik.helper.browser.settings.theme.ChoiceThemePresenter

class ChangeThemeContinuation(
    private val presenter: ChoiceThemePresenter,
    private val theme: Int,
) {

    fun changeTheme() {
        presenter.selectedTheme = theme
    }
}

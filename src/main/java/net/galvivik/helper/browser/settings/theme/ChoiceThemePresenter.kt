/*
 * Drives the theme choice dialog. It checks the option matching each index that the provider's
 * flow emits. It logs analytics when the screen opens and, if a theme was recorded in
 * selectedTheme, again when the presenter is destroyed.
 */
package net.galvivik.helper.browser.settings.theme

import app.drm.Analytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import app.badges.BadgesCountUseCase
import app.badges.DarkThemeFlow
import app.theme.ChoiceThemeView

class ChoiceThemePresenter constructor(
    private val analytics: Analytics,
    val themeSettings: DarkThemeFlow,
    private val themeProvider: BadgesCountUseCase
) : MvpPresenter<ChoiceThemeView>() {
    var selectedTheme: Int? = null

    public override fun onDestroy() {
        selectedTheme?.let {
            // Any index other than 0 or 1 is reported as system; for example, 2 gives "system".
            val theme = when (it) {
                0 -> "light"
                1 -> "dark"
                else -> "system"
            }
            analytics.logEvent("settings_theme_changed", mapOf("dark_theme" to theme))
        }
    }

    override fun onFirstViewAttach() {
        // 0 = light, 1 = dark, 2 = follow system
        themeProvider.countProvider().onEach { themeIndex ->
            when (themeIndex) {
                0 -> viewState.checkLightTheme()
                1 -> viewState.checkDarkTheme()
                2 -> viewState.checkSystemTheme()
            }
        }.launchIn(presenterScope)
        analytics.logEvent("settings_theme", emptyMap())
    }

    /** The checked theme is already stored; applying closes the dialog. */
    fun applySelectedTheme() = viewState.close()

}

/*
 * An edit step that writes the integer it was built with under DARK_THEME_KEY, overwriting any
 * earlier value.
 */
package app.badges

import androidx.datastore.preferences.core.MutablePreferences

internal class SetDarkThemeAction(private val darkTheme: Int) : (MutablePreferences) -> Unit {
    override fun invoke(p1: MutablePreferences) {
        p1[DarkThemeFlow.DARK_THEME_KEY] = darkTheme
    }
}

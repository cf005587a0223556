/*
 * Reads the Int stored under DarkThemeFlow.DARK_THEME_KEY, giving 0 when it is absent.
 */
package app.badges

import androidx.datastore.preferences.core.Preferences

object IntPreferenceMapper : Function1<Preferences, Int> {
    override fun invoke(preferences: Preferences): Int {
        return preferences[DarkThemeFlow.DARK_THEME_KEY] ?: 0
    }
}

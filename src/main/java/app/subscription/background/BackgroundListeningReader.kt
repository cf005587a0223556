/*
 * Turns stored preferences into the background listening flag; only an explicitly stored false
 * disables it.
 */
package app.subscription.background

import androidx.datastore.preferences.core.Preferences

object BackgroundListeningReader : (Preferences) -> Boolean {
    override fun invoke(preferences: Preferences): Boolean {
        // A missing value counts as enabled
        return preferences[BackgroundListeningSettings.backgroundListeningKey] != false
    }
}

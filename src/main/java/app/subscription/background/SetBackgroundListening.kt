/*
 * A preference edit that stores the given flag under the shared key, replacing any earlier value.
 */
package app.subscription.background

import androidx.datastore.preferences.core.MutablePreferences

class SetBackgroundListening(
    private val enabled: Boolean
) : (MutablePreferences) -> Unit {
    override fun invoke(preferences: MutablePreferences) {
        preferences[BackgroundListeningSettings.backgroundListeningKey] = enabled
    }
}

/*
 * Removes the stored subscription flag, rebuilding a boolean key from the subscription status
 * key's name.
 */
package app.tasks

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

object ClearSubscriptionPrefs : (MutablePreferences) -> Unit {

    override fun invoke(prefs: MutablePreferences) {
        val flagKey = booleanPreferencesKey(SubscriptionRepositoryImpl.subscriptionStatusKey.name)
        prefs.remove(flagKey)
    }
}

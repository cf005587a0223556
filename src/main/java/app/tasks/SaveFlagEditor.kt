package app.tasks

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Preferences edit block that stores the subscription flag.
 *
 * @property enabled the flag value to store.
 */
class SaveFlagEditor(
    private val enabled: Boolean
) : (MutablePreferences) -> Unit {

    /**
     * Writes to the key that ClearSubscriptionPrefs removes, so clearing undoes this value.
     */
    override fun invoke(prefs: MutablePreferences) {
        prefs[SubscriptionRepositoryImpl.subscriptionStatusKey] = enabled
    }
}

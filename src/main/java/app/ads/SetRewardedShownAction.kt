/*
 * Edits the preferences in place, storing the given flag under the shared rewarded-shown key.
 */
package app.ads

import androidx.datastore.preferences.core.MutablePreferences

class SetRewardedShownAction(private val shown: Boolean) :
    (MutablePreferences) -> Unit {
    override fun invoke(preferences: MutablePreferences) {
        preferences[RewardedShownStore.SHOWED_KEY] = shown
    }
}

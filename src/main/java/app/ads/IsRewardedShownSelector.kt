/*
 * Reads the rewarded-shown flag from preferences, treating a missing key as false.
 */
package app.ads

import androidx.datastore.preferences.core.Preferences

object IsRewardedShownSelector : (Preferences) -> Boolean {
    override operator fun invoke(preferences: Preferences): Boolean {
        return preferences[RewardedShownStore.SHOWED_KEY] ?: false
    }
}

/*
 * Reads FIRST_LAUNCH_KEY and treats an absent value as true, so a fresh DataStore reports a first
 * launch.
 */
package app.badges

import androidx.datastore.preferences.core.Preferences

internal object IsFirstLaunchMapper : (Preferences) -> Boolean {
    override fun invoke(p1: Preferences): Boolean {
        return p1[FirstLaunchFlow.FIRST_LAUNCH_KEY] ?: true
    }
}

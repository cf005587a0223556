/*
 * A preferences edit step that writes false under FIRST_LAUNCH_KEY, so IsFirstLaunchMapper stops
 * falling back to its default of true.
 */
package app.badges

import androidx.datastore.preferences.core.MutablePreferences

internal object ClearFirstLaunch : (MutablePreferences) -> Unit {
    override fun invoke(p1: MutablePreferences) {
        p1[FirstLaunchFlow.FIRST_LAUNCH_KEY] = false
    }
}

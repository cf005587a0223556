/*
 * Reads the first-launch flag, and a missing key reads as true, so an empty store counts as a
 * first launch.
 */
package subscription.entrance

import androidx.datastore.preferences.core.Preferences

internal object FirstLaunchKeySelector : (Preferences) -> Boolean {
    override fun invoke(prefs: Preferences): Boolean = prefs[IsFirstLaunchTimerBannerUseCase.FIRST_LAUNCH_KEY] ?: true
}

/*
 * Edit callback that stores false under the first-launch key, so later reads stop reporting a
 * first launch.
 */
package subscription.entrance

import androidx.datastore.preferences.core.MutablePreferences

internal object ClearFirstLaunchFlag : (MutablePreferences) -> Unit {
    override fun invoke(prefs: MutablePreferences) {
        prefs[IsFirstLaunchTimerBannerUseCase.FIRST_LAUNCH_KEY] = false
    }
}

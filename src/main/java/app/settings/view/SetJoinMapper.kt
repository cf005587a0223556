/*
 * Turns the stored feature set into list text such as "[a, b]", or "" when the key is missing.
 */
package app.settings.view

import androidx.datastore.preferences.core.Preferences
import feature.HasFeatureUseCase

object SetJoinMapper : (Preferences) -> String {
    override fun invoke(state: Preferences): String {
        return state.get(HasFeatureUseCase.FEATURES_KEY)?.toList()?.toString().orEmpty()
    }
}

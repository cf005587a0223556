/*
 * Koin factory used by both the media player and menu presenter factories. Being a factory, each
 * presenter receives its own BackgroundListeningFlow over the same DataStore definition.
 */
package app.player.ui

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.subscription.background.BackgroundListeningFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each resolve builds a new BackgroundListeningFlow from the DataStore.
 */
class PlayerSettingsFactory : (Scope, ParametersHolder) -> BackgroundListeningFlow {
    override fun invoke(scope: Scope, params: ParametersHolder): BackgroundListeningFlow =
        BackgroundListeningFlow(
            scope.get<DataStore<Preferences>>()
        )
}

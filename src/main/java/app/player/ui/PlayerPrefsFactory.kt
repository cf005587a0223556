/*
 * Koin factory that supplies PlayerMenuPresenterFactory with BackgroundListeningSettings, ignoring
 * its parameters. Resolution fails unless a DataStore of Preferences is defined in the container.
 */
package app.player.ui

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.subscription.background.BackgroundListeningSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each resolve builds new BackgroundListeningSettings from the DataStore.
 */
class PlayerPrefsFactory : (Scope, ParametersHolder) -> BackgroundListeningSettings {
    override fun invoke(scope: Scope, params: ParametersHolder): BackgroundListeningSettings =
        BackgroundListeningSettings(
            scope.get<DataStore<Preferences>>()
        )
}

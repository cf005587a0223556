package app.player.ui

import app.core.AppContext
import app.subscription.background.BackgroundListeningSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each resolve builds new BackgroundListeningSettings from AppContext.
 */
class PlayerPrefsFactory : (Scope, ParametersHolder) -> BackgroundListeningSettings {
    override fun invoke(scope: Scope, params: ParametersHolder): BackgroundListeningSettings =
        BackgroundListeningSettings(
            scope.get<AppContext>()
        )
}

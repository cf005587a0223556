package app.player.ui

import app.core.AppContext
import app.subscription.background.BackgroundListeningFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each resolve builds a new BackgroundListeningFlow from AppContext.
 */
class PlayerSettingsFactory : (Scope, ParametersHolder) -> BackgroundListeningFlow {
    override fun invoke(scope: Scope, params: ParametersHolder): BackgroundListeningFlow =
        BackgroundListeningFlow(
            scope.get<AppContext>()
        )
}

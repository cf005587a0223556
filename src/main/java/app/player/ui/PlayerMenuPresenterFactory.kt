/*
 * Builds a new PlayerMenuPresenter per resolve, ignoring the parameters. The flow and settings
 * each come fresh from their own factories, and a Bundle must be resolvable in the scope or the
 * resolve fails.
 */
package app.player.ui

import android.os.Bundle
import app.drm.Analytics
import app.subscription.background.BackgroundListeningFlow
import app.subscription.background.BackgroundListeningSettings
import net.galvivik.helper.feature.player.menu.PlayerMenuPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayerMenuPresenterFactory : (Scope, ParametersHolder) -> PlayerMenuPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayerMenuPresenter =
        PlayerMenuPresenter(
            scope.get<BackgroundListeningFlow>(),
            scope.get<BackgroundListeningSettings>(),
            scope.get<Analytics>(),
            scope.get<Bundle>()
        )
}

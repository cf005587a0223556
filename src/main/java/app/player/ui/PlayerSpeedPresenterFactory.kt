/*
 * Builds a new PlayerSpeedPresenter per resolve from Analytics and the single ExoPlayer. It
 * therefore holds the same player instance as the media and playlist presenters.
 */
package app.player.ui

import app.drm.Analytics
import com.google.android.exoplayer2.ExoPlayer
import net.galvivik.helper.feature.player.speed.PlayerSpeedPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayerSpeedPresenterFactory : (Scope, ParametersHolder) -> PlayerSpeedPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayerSpeedPresenter =
        PlayerSpeedPresenter(
            scope.get<Analytics>(),
            scope.get<ExoPlayer>()
        )
}

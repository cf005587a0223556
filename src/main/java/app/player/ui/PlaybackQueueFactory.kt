package app.player.ui

import app.core.AppContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playbackspeed.SpeedRateSource

/**
 * Each resolve builds a new SpeedRateSource from AppContext, and params are unused.
 */
class PlaybackQueueFactory : (Scope, ParametersHolder) -> SpeedRateSource {
    override fun invoke(scope: Scope, params: ParametersHolder): SpeedRateSource =
        SpeedRateSource(scope.get<AppContext>())
}

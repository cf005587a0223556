package app.player.ui

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playbackspeed.SpeedRateSource

/**
 * Each resolve builds a new SpeedRateSource from the DataStore, and params are unused.
 */
class PlaybackQueueFactory : (Scope, ParametersHolder) -> SpeedRateSource {
    override fun invoke(scope: Scope, params: ParametersHolder): SpeedRateSource =
        SpeedRateSource(scope.get<DataStore<Preferences>>())
}

/*
 * Exposes the stored playback speed as a flow. The base class gets its initial state from
 * SpeedRateFetcher, which maps the preferences DataStore through SpeedRateReader.
 */
package playbackspeed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import app.datastore.mapAsFlow
import kotlinx.coroutines.flow.Flow
import app.viewmodel.FlowViewModelBase

class SpeedRateSource
    (private val settingsProvider: DataStore<Preferences>) : FlowViewModelBase<Unit, Double>(0) {

    override fun initialStateFactory(): () -> Flow<Double> = fetcher

    private val fetcher = SpeedRateFetcher()

    private inner class SpeedRateFetcher : () -> Flow<Double> {

        override operator fun invoke(): Flow<Double> {
            // Each call builds a new flow by passing SpeedRateReader to mapAsFlow.
            return settingsProvider.mapAsFlow(SpeedRateReader)
        }

    }

    companion object {

        /**
         * SpeedRateReader reads this double key and returns 1.0 when it is absent.
         */
        val KEY = doublePreferencesKey("speed_rate")

    }
}

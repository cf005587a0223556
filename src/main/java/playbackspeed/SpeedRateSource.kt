package playbackspeed

import flow.Flow2
import mapping.DataFlows
import preferences.Preferences
import storage.AppContext
import app.viewmodel.FlowViewModelBase

class SpeedRateSource
    (private val settingsProvider: AppContext<Preferences>) : FlowViewModelBase<Unit, Double>(0) {

    override fun initialStateFactory(): () -> Flow2<Double> = fetcher

    private val fetcher = SpeedRateFetcher()

    private inner class SpeedRateFetcher : () -> Flow2<Double> {

        override operator fun invoke(): Flow2<Double> {
            // Settings go through SpeedRateReader, so a missing value yields 1.0.
            return DataFlows.map(settingsProvider, SpeedRateReader)
        }

    }

    companion object {

        /**
         * Saved rates live under "speed_rate"; renaming this key loses stored values.
         */
        val KEY = Preferences.PreferencesKey<Double>("speed_rate")

    }
}

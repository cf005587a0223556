package app.lorlano

import android.net.wifi.WifiManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import app.datastore.mapAsFlow
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LorlaNoUseCase(
    val dataStore: DataStore<Preferences>,
    val wifiManager: WifiManager
) : FlowViewModelBase<Unit, Boolean>(0) {

    companion object {
        /**
         * Holds wall-clock milliseconds, written by LastShowTimeWriter and read by
         * LastShowTimeReader.
         */
        val lastShowTimeKey = longPreferencesKey("wifi_tooltip_last_show_time")

        // Minimum time between two shows of the tooltip
        val cooldownMillis: Long = 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds
    }

    /**
     * Each stored timestamp is checked in turn; the check that shows the tooltip writes the new
     * show time, and its true is emitted before that new time is checked.
     */
    override val initialStateFactory: () -> Flow<Boolean> = {
        dataStore.mapAsFlow(LastShowTimeReader)
            .flatMapConcat { timestamp ->
                LorlaNoFlowLambda(this).invoke(timestamp)
            }
    }
}

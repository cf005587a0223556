/*
 * Publishes the timer banner's state as a pair of the enabled flag and the milliseconds left. Two
 * reads of the same preferences store feed it, the stored start time and the enabled flag, and
 * combine merges them. SetStateTimerBannerUseCase writes the start time. The remaining time is
 * that start plus one day minus the current clock. When no time is left, the combine block writes
 * the enabled flag off before it emits false.
 */
package subscription.entrance

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import app.viewmodel.FlowViewModelBase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import app.datastore.editAsFlow
import app.datastore.mapAsFlow
import kotlin.time.Duration.Companion.days

class GetStateTimerBannerUseCase(
    private val preferences: DataStore<Preferences>
) : FlowViewModelBase<Unit, Pair<Boolean, Long>>() {
    companion object {
        /**
         * One day in milliseconds, 86,400,000, which is how long the banner counts down from its
         * start time.
         */
        val TIMER_DURATION: Long = 1.days.inWholeMilliseconds
        val ENABLED_KEY = booleanPreferencesKey("key_enabled_timer_banner")
        /**
         * Holds the wall-clock milliseconds that MarkStartedTimeEditor writes when the banner is
         * enabled.
         */
        val STARTED_TIME_KEY = longPreferencesKey("key_started_time_to_timer_banner")
    }

    override fun initialStateFactory(): () -> Flow<Pair<Boolean, Long>> = object : () -> Flow<Pair<Boolean, Long>> {
        override fun invoke(): Flow<Pair<Boolean, Long>> {
            // The clock is read once per stored start value. For example, start 1,000 and now
            // 50,000,000 gives 1,000 + 86,400,000 - 50,000,000 = 36,401,000 ms. With no stored
            // start, StartedTimeSelector gives 0, so the result is negative and the timer counts
            // as expired.
            val remainingTimeState: Flow<Long> = preferences.mapAsFlow(StartedTimeSelector).flatMapConcat { startedTime ->
                val remainingTime = startedTime + TIMER_DURATION - System.currentTimeMillis()
                flowOf(remainingTime)
            }

            val enabledState: Flow<Boolean> = preferences.mapAsFlow(EnabledKeySelector)

            return combine(remainingTimeState, enabledState) { remainingTime, enabled ->
                if (remainingTime > 0) {
                    // With time left, the stored flag is reported as it is, so a disabled banner
                    // stays disabled.
                    Pair(enabled, remainingTime)
                } else {
                    // The timer has run out: switch the banner off
                    preferences.editAsFlow(ClearEnabledFlag).collect()
                    // Reported as false whatever the stored flag held, and the remainder passes
                    // through as zero or negative.
                    Pair(false, remainingTime)
                }
            }
        }
    }
}

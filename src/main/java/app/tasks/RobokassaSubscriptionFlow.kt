/*
 * Maps each upstream RobokassaOrder to a single Boolean telling whether an active subscription was
 * confirmed.
 */
package app.tasks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.subscription.domain.entities.responses.RobokassaOrder

class RobokassaSubscriptionFlow(
    private val upstream: Flow<RobokassaOrder>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(RobokassaSubscriptionCollector(collector))
    }

    private class RobokassaSubscriptionCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<RobokassaOrder> {

        override suspend fun emit(value: RobokassaOrder) {
            // The result is true only when success is set and active is exactly true. A null
            // subscription or a null active gives false.
            val subscribed = value.success && value.subscription?.active == true
            collector.emit(subscribed)
        }
    }
}

/*
 * Adapts a stream of RobokassaOrder into SubscriptionResult values, mapping each upstream order to
 * exactly one result. Collecting this flow collects the upstream, and a private collector
 * translates every order before passing it on.
 */
package app.tasks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.subscription.domain.entities.Credentials
import net.galvivik.helper.feature.subscription.domain.entities.responses.RobokassaOrder
import app.subscription.SubscriptionByUrlUseCase.SubscriptionResult

class RobokassaStatusFlow(
    private val upstream: Flow<RobokassaOrder>
) : Flow<SubscriptionResult> {

    override suspend fun collect(collector: FlowCollector<SubscriptionResult>) {
        upstream.collect(RobokassaStatusCollector(collector))
    }

    /**
     * Builds Credentials only from the order's nested subscription data.
     */
    private class RobokassaStatusCollector(
        private val collector: FlowCollector<SubscriptionResult>
    ) : FlowCollector<RobokassaOrder> {

        override suspend fun emit(value: RobokassaOrder) {
            val sub = value.subscription
            // Both conditions are required. For example, success = true with a null subscription
            // still yields Error("Service error"), as does success = false.
            val result = if (value.success && sub != null) {
                SubscriptionResult.Success(
                    Credentials(
                        invoiceId = sub.invoiceId,
                        email = sub.email
                    )
                )
            } else {
                SubscriptionResult.Error("Service error")
            }
            collector.emit(result)
        }
    }
}

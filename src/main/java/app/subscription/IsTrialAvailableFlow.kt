/*
 * Maps each Credentials value from the upstream flow to a Boolean that is true only when both
 * email and invoiceId are blank, forwarding it through a collector wrapper created per collect.
 */
package app.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.subscription.domain.entities.Credentials

class IsTrialAvailableFlow(
    private val upstream: Flow<Credentials>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsTrialAvailableMapCollector(collector))
    }

    class IsTrialAvailableMapCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Credentials> {

        /**
         * isBlank treats whitespace-only fields as empty, so an email of " " with an empty
         * invoiceId still gives true.
         */
        override suspend fun emit(value: Credentials) {
            // A trial is offered only when no credentials are stored
            val isAvailable = value.email.isBlank() && value.invoiceId.isBlank()
            collector.emit(isAvailable)
        }
    }
}

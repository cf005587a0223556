/*
 * Emits a single order state fetched for the given order id after a fixed pause.
 */
package app.tasks

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.subscription.domain.entities.responses.RobokassaOrder

class PaymentStatusLambda(
    private val repository: SubscriptionRepositoryImpl,
    private val orderId: String
) {

    suspend operator fun invoke(collector: FlowCollector<RobokassaOrder>) {
        // Waits before querying the order status.
        delay(35_000)
        // Any exception from the remote call propagates to the flow's collector.
        val state = repository.remoteDataSource.createOrder(orderId)
        collector.emit(state)
    }
}

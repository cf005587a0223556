/*
 * Fetches the subscription for the stored invoice id and email, then emits the single response
 * unchanged. There is no delay before the call.
 */
package app.tasks

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.subscription.domain.entities.Credentials
import net.galvivik.helper.feature.subscription.domain.entities.responses.RobokassaOrder

class SubscriptionStatusLambda(
    private val repository: SubscriptionRepositoryImpl,
    private val params: Credentials
) {

    suspend operator fun invoke(collector: FlowCollector<RobokassaOrder>) {
        // Any exception from the call propagates to the flow's collector.
        val response = repository.remoteDataSource.fetchSubscription(
            invoiceId = params.invoiceId,
            email = params.email
        )
        collector.emit(response)
    }
}

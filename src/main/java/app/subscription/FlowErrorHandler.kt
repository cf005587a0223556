/*
 * Handles a flow failure by emitting CredentialsResult.Idle to the collector, whatever the cause.
 */
package app.subscription

import app.subscription.CredentialsUseCase.CredentialsResult
import kotlinx.coroutines.flow.FlowCollector

class FlowErrorHandler {

    suspend operator fun invoke(collector: FlowCollector<CredentialsResult>, cause: Throwable) {
        collector.emit(CredentialsResult.Idle)
    }
}

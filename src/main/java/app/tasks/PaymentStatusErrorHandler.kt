/*
 * Turns a failure into one SubscriptionResult.Error emission. For HTTP errors it uses the raw
 * error body text, and otherwise the exception message.
 */
package app.tasks

import kotlinx.coroutines.flow.FlowCollector
import app.subscription.SubscriptionByUrlUseCase.SubscriptionResult
import retrofit2.HttpException

class PaymentStatusErrorHandler {

    suspend operator fun invoke(collector: FlowCollector<SubscriptionResult>, error: Throwable) {
        // Either branch falls back to "Service error" when the body or the message is null.
        val message = when (error) {
            is HttpException -> error.response()?.errorBody()?.string()
                ?: "Service error"
            else -> error.message ?: "Service error"
        }
        collector.emit(SubscriptionResult.Error(message))
    }
}

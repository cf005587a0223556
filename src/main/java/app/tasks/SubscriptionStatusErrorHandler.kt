/*
 * Turns any error into a single false emission and ignores the throwable.
 */
package app.tasks

import kotlinx.coroutines.flow.FlowCollector

class SubscriptionStatusErrorHandler {

    suspend operator fun invoke(collector: FlowCollector<Boolean>, error: Throwable) {
        collector.emit(false)
    }
}

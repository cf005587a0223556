package app.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsTrialAvailableFlow(
    private val upstream: Flow<Credentials>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsTrialAvailableMapCollector(collector))
    }

    class IsTrialAvailableMapCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Credentials> {

        override suspend fun emit(value: Credentials) {
            // A trial is offered only when no credentials are stored
            val isAvailable = value.email.isBlank() && value.deviceId.isBlank()
            collector.emit(isAvailable)
        }
    }
}

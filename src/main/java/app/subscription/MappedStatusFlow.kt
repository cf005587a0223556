/*
 * Maps each Boolean from the upstream flow to a CredentialsResult, true to Done and false to Idle.
 */
package app.subscription

import app.subscription.CredentialsUseCase.CredentialsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedStatusFlow(private val upstream: Flow<Boolean>) : Flow<CredentialsResult> {

    override suspend fun collect(collector: FlowCollector<CredentialsResult>) {
        // Each collect call wraps its own downstream in a new collector.
        upstream.collect(MappedStatusCollector(collector))
    }

    class MappedStatusCollector(private val downstream: FlowCollector<CredentialsResult>) : FlowCollector<Boolean>{

        override suspend fun emit(value: Boolean) {
            downstream.emit(if (value) CredentialsResult.Done else CredentialsResult.Idle)
        }
    }
}

/*
 * Wraps any event flow in an EventFilterFlow that keeps only URL search events.
 */
package app.home

import kotlinx.coroutines.flow.Flow

object EventFilterFactory : (Flow<Any>) -> Flow<Any> {
    override fun invoke(flow: Flow<Any>): Flow<Any> {
        return EventFilterFlow(flow)
    }
}

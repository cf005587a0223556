/*
 * Wraps any event flow in a SecondEventFilterFlow that keeps only premium status changes.
 */
package app.home

import kotlinx.coroutines.flow.Flow

object SecondEventFilterFactory : (Flow<Any>) -> Flow<Any> {
    override fun invoke(flow: Flow<Any>): Flow<Any> {
        return SecondEventFilterFlow(flow)
    }
}

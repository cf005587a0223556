/*
 * Builds a flow that waits 200 ms and then completes without emitting.
 */
package delete

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun delayFlow(): Flow<Unit> = flow {
    delay(timeMillis = 200)
}

/*
 * Suspends the calling coroutine for 100 milliseconds when invoked.
 */
package app.allfiles

import kotlinx.coroutines.delay

class DelayStep {

    suspend operator fun invoke() = delay(100)
}

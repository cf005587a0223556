/*
 * Owns a private CoroutineScheduler built from the four constructor values and sends every block
 * to it with the non-blocking context. dispatch and dispatchYield differ only in the final flag,
 * and both are final so subclasses cannot reroute work.
 */
package dispatch

import coroutinecontext.CoroutineContext
import coroutines.ExecutorCoroutineDispatcher

open class LimitedDispatcher(
    corePoolSize: Int,
    idleWorkerKeepAliveNs: Long,
    idleWorkerName: String?,
    maxPoolSize: Int
) : ExecutorCoroutineDispatcher() {
    /**
     * Created with the dispatcher; each instance runs its own worker pool.
     */
    val queue = CoroutineScheduler(corePoolSize, idleWorkerKeepAliveNs, idleWorkerName, maxPoolSize)

    final override fun dispatch(context: CoroutineContext, block: Runnable) =
        queue.dispatch(block, SchedulerConstants.nonBlockingContext, false)

    final override fun dispatchYield(context: CoroutineContext, block: Runnable) =
        queue.dispatch(block, SchedulerConstants.nonBlockingContext, true)
}

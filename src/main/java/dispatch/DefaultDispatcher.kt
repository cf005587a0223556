/*
 * Sends coroutine blocks to the shared scheduler in CpuDispatcherHolder with the blocking context;
 * dispatchYield differs only by passing true as the last flag.
 */
package dispatch

import coroutinecontext.CoroutineContext
import coroutines.CoroutineDispatcher

object DefaultDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        CpuDispatcherHolder.instance.queue.dispatch(block, SchedulerConstants.blockingContext, false)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        CpuDispatcherHolder.instance.queue.dispatch(block, SchedulerConstants.blockingContext, true)
    }
}

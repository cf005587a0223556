/*
 * Exposes one shared dispatcher that also serves as a plain Executor. Every call is forwarded to a
 * dispatcher chosen once, when the object is first used. That choice is either DefaultDispatcher
 * itself or DefaultDispatcher capped by LimitedParallelismDispatcher, depending on the computed
 * parallelism.
 */
package dispatch

import androidx.activity.m_2
import concurrency.LimitedParallelismDispatcher
import concurrency.SystemProps
import coroutinecontext.CoroutineContext
import coroutinecontext.EmptyCoroutineContext
import coroutines.CoroutineDispatcher
import coroutines.ExecutorCoroutineDispatcher
import java.util.concurrent.Executor

object IoDispatcher : ExecutorCoroutineDispatcher(), Executor {
    // The shared scheduler is wrapped only when the configured parallelism is below the pool maximum
    val dispatcher: CoroutineDispatcher = run {
        val default: CoroutineDispatcher = DefaultDispatcher
        // The value comes from m_2.S, given the property key and max(64, processor count); on an
        // 8-core device that default is 64.
        val parallelism = m_2.S(
            "kotlinx.coroutines.io.parallelism",
            64.coerceAtLeast(SystemProps.availableProcessors),
            0,
            0,
            12
        )
        m_2.o(parallelism)
        if (parallelism < SchedulerConstants.maxPoolSize) {
            m_2.o(parallelism)
            LimitedParallelismDispatcher(default, parallelism)
        } else {
            default
        }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatch(context, block)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatchYield(context, block)
    }

    /**
     * The object is shared process-wide, so closing it is refused with an IllegalStateException.
     */
    override fun close() {
        error("Cannot be invoked on Dispatchers.IO")
    }

    /**
     * Plain Executor submissions carry no coroutine context, so EmptyCoroutineContext is passed.
     */
    override fun execute(block: Runnable) = dispatch(EmptyCoroutineContext, block)

    override fun toString(): String = "Dispatchers.IO"
}

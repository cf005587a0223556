/*
 * Abstract main-thread dispatcher that is also a Delay, so timeout calls can ask it for timeouts;
 * invokeOnTimeout adds nothing beyond the inherited behaviour.
 */
package app.dispatch2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
internal abstract class HandlerDispatcher : MainCoroutineDispatcher(), Delay {
  // Uses the default Delay implementation.
  override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
    return super.invokeOnTimeout(timeMillis, block, context)
  }
}

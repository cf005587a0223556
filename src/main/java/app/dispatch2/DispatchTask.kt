/*
 * Runnable that resumes the held continuation with Unit on the running thread, skipping a second
 * dispatch through context.
 */
package app.dispatch2

import kotlinx.coroutines.CancellableContinuation

internal class DispatchTask(private val continuation: CancellableContinuation<Unit>,
                            private val context: HandlerContext) : Runnable {
  override fun run() {
    with(continuation) { context.resumeUndispatched(Unit) }
  }
}

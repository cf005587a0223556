/*
 * Callback that unposts the given DispatchTask from the handler, whatever cause it receives,
 * dropping a pending resumption.
 */
package app.dispatch2

internal class RemoveCallbackAction(private val handlerContext: HandlerContext,
                                    private val callback: DispatchTask) : (Throwable?) -> Unit {
  override fun invoke(cause: Throwable?) {
    handlerContext.handler.removeCallbacks(callback)
  }
}

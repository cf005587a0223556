/*
 * Builds the shared main dispatcher once, at load, by wrapping a main-looper Handler in
 * HandlerContext; any failure leaves mainDispatcher null. createMainHandler tries
 * Handler.createAsync on API 28 and later, then the hidden three-argument constructor, then a
 * plain Handler.
 */
package app.dispatch2

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal val mainDispatcher: HandlerDispatcher? = try {
  HandlerContext(createMainHandler(Looper.getMainLooper()))
} catch (e: Throwable) {
  null
}

@Volatile
private var choreographer: Choreographer? = null

@Suppress("UNCHECKED_CAST", "NO_REFLECTION_IN_CLASS_PATH")
@SuppressLint("DiscouragedPrivateApi")
fun createMainHandler(mainLooper: Looper): Handler {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    return Handler::class.java
      .getDeclaredMethod("createAsync", Looper::class.java)
      .invoke(null, mainLooper) as Handler
  }
  val constructor = try {
    Handler::class.java.getDeclaredConstructor(Looper::class.java,
                                               Handler.Callback::class.java,
                                               java.lang.Boolean.TYPE)
  } catch (ignored: NoSuchMethodException) {
    // Hidden constructor absent. Fall back to non-async constructor.
    return Handler(mainLooper)
  }
  // Passing true makes the handler's messages asynchronous, so sync barriers in the main queue do
  // not hold them back.
  return constructor.newInstance(mainLooper, null, true)
}

package app.dispatch2

import android.annotation.SuppressLint
import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * On Android 8.0 and 8.1 the platform's uncaught exception pre-handler is looked up
 * by reflection and is given the exception as well.
 */
internal class CrashHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                             CoroutineExceptionHandler {

  // Holds `this` until the pre-handler method has been looked up, then that method or null.
  @Volatile
  private var _preHandler: Any? = this

  @SuppressLint("PrivateApi")
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    if (Build.VERSION.SDK_INT in 26..27) {
      val current = _preHandler
      // `this` marks "not yet looked up". A cached null means the lookup failed, and it is never
      // retried.
      val preHandlerMethod: Method? = if (current !== this) {
        current as Method?
      } else {
        val method = try {
          val declared = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
          // Only a public static method can be invoked with a null receiver, as done below.
          if (Modifier.isPublic(declared.modifiers) && Modifier.isStatic(declared.modifiers)) {
            declared
          } else {
            null
          }
        } catch (t: Throwable) {
          null
        }
        _preHandler = method
        method
      }
      // If the call returns null or a non-handler, the exception is not forwarded.
      val handler = preHandlerMethod?.invoke(null) as? Thread.UncaughtExceptionHandler
      handler?.uncaughtException(
        Thread.currentThread(),
        exception,
      )
    }
  }
}

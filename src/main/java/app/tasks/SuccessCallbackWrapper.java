/*
 * Adapts a Play services OnSuccessListener to a Kotlin Function1, passing the task result object
 * as is, with no cast or check.
 */
package app.tasks;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class SuccessCallbackWrapper implements OnSuccessListener {
   public final int kind;
   /**
    * Whatever this function returns is ignored by onSuccess.
    */
   public final Function1 callback;

   public SuccessCallbackWrapper(int kind, Function1 callback) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result) {
      int kind = this.kind;
      Function1 callback = this.callback;
      // Every listener kind forwards the result to the callback.
      switch(kind) {
      case 0:
         callback.invoke(result);
         break;
      case 1:
         callback.invoke(result);
         break;
      case 2:
         callback.invoke(result);
         break;
      case 3:
         callback.invoke(result);
         break;
      default:
         callback.invoke(result);
      }

   }
}

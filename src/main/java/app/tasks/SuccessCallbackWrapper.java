package app.tasks;

import com.google.android.gms.tasks.OnSuccessListener;

import dg.l_2;

/**
 * Success listener that passes the task result straight to the callback. The kind value is stored,
 * but every branch makes the same call, so it never changes the outcome.
 */
public final class SuccessCallbackWrapper implements OnSuccessListener {
   public final int kind;
   public final l_2 callback;

   public SuccessCallbackWrapper(int kind, l_2 callback) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result) {
      int kind = this.kind;
      l_2 callback = this.callback;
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

package app.tasks;

import androidx.lifecycle.y_2;

import com.google.android.gms.tasks.OnFailureListener;

import pg.p;
import pg.s_2;

public final class FailureCallbackWrapper implements OnFailureListener, y_2 {
   public final int kind;
   public final p target;

   public FailureCallbackWrapper(p target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void a(Object value) {
      this.target.c(value);
   }

   @Override
   public final void onFailure(Exception exception) {
      int kind = this.kind;
      s_2 target = this.target;
      // The exception itself is never forwarded. Kind 0 hands the target an empty string, and any
      // other kind hands it false.
      switch(kind) {
      case 0:
         String empty = "";
         target.c(empty);
         break;
      default:
         Boolean result = false;
         target.c(result);
      }

   }
}

/*
 * Feeds Play services task failures and LiveData changes into a coroutine ProducerScope by
 * offering values to its channel, without suspending.
 */
package app.tasks;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnFailureListener;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

public final class FailureCallbackWrapper implements OnFailureListener, Observer {
   public final int kind;
   public final ProducerScope target;

   public FailureCallbackWrapper(ProducerScope target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      // Observed values pass through unchanged whatever the kind, and a value the channel cannot
      // take at once is not delivered.
      this.target.offer(value);
   }

   @Override
   public final void onFailure(Exception exception) {
      int kind = this.kind;
      SendChannel target = this.target;
      // On failure the exception is not sent: kind 0 sends a String value and any other kind sends
      // Boolean false.
      switch(kind) {
      case 0:
         String empty = "";
         target.offer(empty);
         break;
      default:
         Boolean result = false;
         target.offer(result);
      }

   }
}

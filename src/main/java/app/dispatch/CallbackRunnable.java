/*
 * Packs a receiver, an argument and an integer kind into one Runnable, so one class can stand for
 * eleven different deferred calls. The constructor stores all three. run reads kind, casts
 * receiver and argument to the types that branch expects, and forwards them to a static method.
 * Each caller must pair a kind with a receiver and an argument of the matching types, or run
 * throws ClassCastException when it executes, not when the object is built.
 */
package app.dispatch;

import android.content.Context;
import android.widget.ProgressBar;

import com.my.target.d5_2;
import com.my.target.e9_2;
import com.my.target.g1_2;
import com.my.target.i4_2;
import com.my.target.s5_2;
import com.my.target.w1_2;
import com.my.target.y4_2;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object arg;
    public final Object target;

    /**
     * Parameters arrive as kind, target, arg. All fields are final, so the branch chosen is fixed
     * for the object's life.
     */
    public CallbackRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int selector = kind;
        Object argument = arg;
        Object receiver = target;

        // kind picks which deferred callback to run with the captured receiver and argument
        switch (selector) {
            case 0: {
                d5_2.d_2.a((d5_2.d_2) receiver , (String) argument);
                return;
            }
            case 1: {
                e9_2.b((e9_2) receiver, (Context) argument);
                return;
            }
            case 2: {
                e9_2.a((e9_2) receiver, (String) argument);
                return;
            }
            case 3: {
                g1_2.a((g1_2) receiver, (Context) argument);
                return;
            }
            case 4: {
                i4_2.a((i4_2) receiver, (Context) argument);
                return;
            }
            case 5: {
                s5_2.a((s5_2) receiver, (ProgressBar) argument);
                return;
            }
            case 6: {
                w1_2.a((w1_2) receiver, (Context) argument);
                return;
            }
            case 7: {
                y4_2.a((y4_2) receiver, (Context) argument);
                return;
            }
            case 8: {
                BiddingBaseManager.a((BiddingBaseManager) receiver, (String) argument);
                return;
            }
            // Kind 9 and the default both target ShowOperationState but differ in argument type: a
            // UnityAdsShowCompletionState here, a String below.
            case 9: {
                ShowOperationState.a((ShowOperationState) receiver, (UnityAds.UnityAdsShowCompletionState) argument);
                return;
            }
            // Every kind outside 0 to 9, negative values included, lands here and needs a String
            // argument.
            default: {
                ShowOperationState.b((ShowOperationState) receiver, (String) argument);
                return;
            }
        }
    }
}

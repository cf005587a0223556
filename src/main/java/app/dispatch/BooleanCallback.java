/*
 * Adapts the one-boolean callback of d2_2.a_2 into a call to one of two static d6_2 methods, which
 * one being fixed by kind at construction.
 */
package app.dispatch;

import com.my.target.d2_2;
import com.my.target.d6_2;

public final class BooleanCallback implements d2_2.a_2 {
    public final d6_2 target;
    public final int kind;

    public BooleanCallback(d6_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(boolean z) {
        int selector = kind;
        d6_2 receiver = target;

        switch (selector) {
            case 0:
                d6_2.a(receiver, z);
                return;
            // Any kind other than 0 reaches d6_2.b, so kinds 1 and 5 behave alike.
            default:
                d6_2.b(receiver, z);
                return;
        }
    }
}

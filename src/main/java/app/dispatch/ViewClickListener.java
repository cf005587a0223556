/*
 * Forwards a view click, together with the clicked view, to h7_2.c when kind is 0 and to h7_2.b
 * for any other kind, using the h7_2 captured at construction.
 */
package app.dispatch;

import android.view.View;

import com.my.target.h7_2;

public final class ViewClickListener implements View.OnClickListener {
    public final h7_2 target;
    public final int kind;

    public ViewClickListener(h7_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        int selector = kind;
        h7_2 receiver = target;

        switch (selector) {
            case 0:
                h7_2.c(receiver, view);
                return;
            default:
                h7_2.b(receiver, view);
                return;
        }
    }
}

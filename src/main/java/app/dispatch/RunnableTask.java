/*
 * Runs one of two no-argument methods on a captured n9_2: b when kind is 0, c for any other kind.
 */
package app.dispatch;

import com.my.target.n9_2;

public final class RunnableTask implements Runnable {
    public final n9_2 target;
    public final int kind;

    /**
     * Both fields are final, so the method chosen is fixed at construction.
     */
    public RunnableTask(n9_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int selector = kind;
        n9_2 receiver = target;

        switch (selector) {
            case 0:
                receiver.b();
                return;
            default:
                receiver.c();
                return;
        }

    }
}

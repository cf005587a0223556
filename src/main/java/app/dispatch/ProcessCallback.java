/*
 * Receives l_2.b_2.a callbacks carrying an item and an error reason, and forwards them, together
 * with a captured m4_2 and float, to f2_2.a when kind is 0 or to n2_2.b otherwise.
 */
package app.dispatch;

import com.my.target.f2_2;
import com.my.target.j2_2;
import com.my.target.l_2;
import com.my.target.m4_2;
import com.my.target.n2_2;
import com.my.target.o_2;
import com.my.target.r2_2;

public final class ProcessCallback implements l_2.b_2 {
    public final m4_2 target;
    public final Object owner;
    public final float scale;
    public final int kind;

    /**
     * Parameters arrive as owner, target, scale, kind. owner must be an f2_2 when kind is 0 and an
     * n2_2 otherwise.
     */
    public ProcessCallback(Object owner, m4_2 target, float scale, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.scale = scale;
    }

    @Override
    public final void a(o_2 item, String errorReason) {
        int selector = kind;
        m4_2 payload = target;
        float factor = scale;
        Object receiver = owner;

        switch (selector) {
            case 0:
                // item must be a j2_2 for kind 0 and an r2_2 for any other kind, or the cast
                // fails.
                f2_2.a((f2_2) receiver, payload, factor, (j2_2) item, errorReason);
                return;
            default:
                n2_2.b((n2_2) receiver, payload, factor, (r2_2) item, errorReason);
                return;
        }
    }
}

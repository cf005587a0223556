/*
 * Runnable that activates the OMID library with the owner's activity, if it is not already active,
 * and reports the outcome as an event.
 */
package app.omid;

import android.support.v4.media.f_2;
import android.support.v4.media.g_2;

import com.iab.omid.library.vungle.Omid;
import com.vungle.warren.model.p;
import com.vungle.warren.n1_2;

import payload.EventPayload;

public final class OmidActivator implements Runnable {
    public final ActivityHolder owner;

    public OmidActivator(ActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Skips everything when OMID is already active, so repeated runs send no duplicate event.
        if (!Omid.isActive()) {
            Omid.activate(this.owner.activity.get());
            n1_2 tracker = n1_2.b();
            EventPayload payload = new EventPayload();
            payload.putString("event", g_2.b(15));
            payload.putBoolean(f_2.a(10), Boolean.TRUE);
            // Read after activation, so the payload reflects whether activation took effect.
            payload.putBoolean(f_2.a(3), Omid.isActive());
            tracker.e(new p(15, payload));
        }
    }
}

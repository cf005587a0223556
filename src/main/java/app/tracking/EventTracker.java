/*
 * Base class that forwards events with their values to a tracker, stamping each with the current
 * wall-clock time in milliseconds.
 */
package app.tracking;

import com.ironsource.mediationsdk.adunit.b.b_2;
import com.ironsource.mediationsdk.adunit.b.d_2;

import java.util.HashMap;

public abstract class EventTracker {
    public final d_2 tracker;

    public EventTracker(d_2 tracker) {
        this.tracker = tracker;
    }

    public final void track(b_2 event, HashMap eventValues) {
        tracker.a(event, eventValues, System.currentTimeMillis());
    }
}

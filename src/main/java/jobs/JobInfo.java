/*
 * Holds the scheduling settings for one job, identified by its tag. The defaults are network type
 * 1, priority 2 and flags 0.
 */
package jobs;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

public final class JobInfo implements Cloneable {
    public boolean recurring;
    public long startDelay;
    public long windowMillis;
    public long intervalMillis;
    public Bundle extras = new Bundle();
    public int networkType = 1;
    public int priority = 2;
    public int flags = 0;
    public final String tag;

    public JobInfo(@NonNull String tag) {
        this.tag = tag;
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the same extras Bundle. Because the
     * class is Cloneable, the null fallback is not reached.
     */
    public final JobInfo copy() {
        try {
            return (JobInfo) clone();
        } catch (CloneNotSupportedException e) {
            Log.e("JobInfo", Log.getStackTraceString(e));
        }
        return null;
    }
}

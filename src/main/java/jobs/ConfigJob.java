/*
 * Job that reconfigures the Vungle SDK: run returns 1 when the extras lack an appId, and otherwise
 * calls Vungle.reConfigure and returns 0.
 */
package jobs;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.vungle.warren.Vungle;

public final class ConfigJob implements Job {

    public static final int ID = 0;
    public final ReconfigureCallback callback;

    public ConfigJob(@NonNull ReconfigureCallback callback) {
        this.callback = callback;
    }

    @Override
    public final int run(Bundle extras, JobCallback callback) {
        String appId = extras.getString("appId", null);
        if (appId == null) {
            return 1;
        }
        Vungle.reConfigure();
        return 0;
    }

    public interface ReconfigureCallback {
    }
}

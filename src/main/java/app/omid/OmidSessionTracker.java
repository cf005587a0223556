/*
 * Holds OMID session state: the session and the started flag begin unset and can change, while the
 * verification flag is fixed at construction.
 */
package app.omid;

import com.iab.omid.library.vungle.adsession.AdSession;

import java.util.concurrent.TimeUnit;

public final class OmidSessionTracker implements OmidTracker {
    public AdSession adSession;
    public boolean sessionStarted;
    public final boolean verificationEnabled;

    public OmidSessionTracker(boolean verificationEnabled) {
        this.verificationEnabled = verificationEnabled;
    }

    public static final class Options {
    }

    /**
     * One second in milliseconds, 1000.
     */
    public static final long ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1);
}

/*
 * Holds one interstitial listener, created together with the holder, and returns that same
 * instance on every call.
 */
package ads;

public final class InterstitialListeners {

    public final InterstitialListener listener;

    public InterstitialListeners() {
        listener = new InterstitialListener();
    }

    public final InterstitialListener getListener() {
        return listener;
    }
}

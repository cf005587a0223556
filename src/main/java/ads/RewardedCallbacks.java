/*
 * Creates one load callback and one show callback at construction and returns those same two
 * instances on every call.
 */
package ads;

public final class RewardedCallbacks {
    public final RewardedLoadCallback loadCallback;
    public final RewardedShowCallback showCallback;

    public RewardedCallbacks() {
        loadCallback = new RewardedLoadCallback();
        showCallback = new RewardedShowCallback();
    }

    public final RewardedShowCallback getShowCallback() {
        return showCallback;
    }

    public final RewardedLoadCallback getLoadCallback() {
        return loadCallback;
    }
}

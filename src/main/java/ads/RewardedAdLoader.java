/*
 * Loads and shows a rewarded ad through the base loader's request path. The constructor creates
 * the ad for the config's unit id, and sendRequest passes the request with the shared load
 * callback. a shows the ad in the given activity with the shared show callback. If the ad has not
 * loaded, nothing is shown and an error built from the config goes to the handler.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedAdLoader extends BaseAdLoader {

    public final RewardedAd rewardedAd;
    public final RewardedCallbacks callbacks;

    public RewardedAdLoader(Context context,
                            QueryInfo queryInfo,
                            xc.c_2 adConfig,
                            com.unity3d.scar.adapter.common.c_2 errorHandler) {
        super(context, adConfig, queryInfo, errorHandler);
        rewardedAd = new RewardedAd(context, adConfig.b());
        callbacks = new RewardedCallbacks();
    }

    @Override
    public final void a(Activity activity) {
        if (rewardedAd.isLoaded()) {
            RewardedShowCallback callback = callbacks.getShowCallback();
            rewardedAd.show(activity, callback);
        } else {
            com.unity3d.scar.adapter.common.a_2 error = com.unity3d.scar.adapter.common.a_2.a(adConfig);
            errorHandler.handleError(error);
        }
    }

    @Override
    public final void sendRequest(AdRequest adRequest) {
        RewardedLoadCallback callback = callbacks.getLoadCallback();
        rewardedAd.loadAd(adRequest, callback);
    }

}

/*
 * Loads and shows an interstitial ad through the base loader's request path. The constructor
 * creates the ad with the unit id taken from the config, and sendRequest attaches the holder's
 * single listener before loading. Showing goes ahead only when the ad reports that it has loaded;
 * otherwise an error built from the config goes to the handler.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;

public final class InterstitialAdLoader extends BaseAdLoader {

    public final InterstitialAd interstitialAd;
    public final InterstitialListeners listeners;

    public InterstitialAdLoader(Context context,
                                QueryInfo queryInfo,
                                xc.c_2 adConfig,
                                com.unity3d.scar.adapter.common.c_2 errorHandler) {
        super(context, adConfig, queryInfo, errorHandler);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adConfig.b());
        listeners = new InterstitialListeners();
    }

    @Override
    public final void a(Activity activity) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            com.unity3d.scar.adapter.common.a_2 error = com.unity3d.scar.adapter.common.a_2.a(adConfig);
            errorHandler.handleError(error);
        }
    }

    @Override
    public final void sendRequest(AdRequest adRequest) {
        InterstitialListener listener = listeners.getListener();
        // The listener is set before loadAd so that events from this load reach it.
        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd(adRequest);
    }

}

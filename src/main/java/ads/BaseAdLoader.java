/*
 * Builds an ad request from a query signal and hands it to a subclass for loading, while
 * subclasses implement both sendRequest and the show entry point. The constructor stores the
 * configuration, query info and error handler that each later step reads. b checks the query info
 * first: when it is null it reports an error built from the config to the handler and sends no
 * request.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

public abstract class BaseAdLoader implements xc.a_2 {

    public final xc.c_2 adConfig;
    public final QueryInfo queryInfo;
    public final com.unity3d.scar.adapter.common.c_2 errorHandler;

    public BaseAdLoader(Context context, xc.c_2 adConfig, QueryInfo queryInfo,
                        com.unity3d.scar.adapter.common.c_2 errorHandler) {
        this.adConfig = adConfig;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    public final void b(xc.b_2 listener) {
        if (queryInfo == null) {
            com.unity3d.scar.adapter.common.a_2 error = com.unity3d.scar.adapter.common.a_2.b(adConfig);
            errorHandler.handleError(error);
            return;
        }

        AdInfo adInfo = new AdInfo(queryInfo, adConfig.a());
        AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();

        sendRequest(adRequest);
    }

    public abstract void sendRequest(AdRequest adRequest);
}

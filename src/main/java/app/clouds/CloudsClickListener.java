/*
 * Routes taps on the cloud buttons of CloudsFragment to its presenter. Every click marks the
 * in-development view visible through the presenter's view state, opens it, and then logs one
 * analytics event. The event name depends on the action code fixed when the listener is built. The
 * four branches differ only in that name.
 */
package app.clouds;

import android.view.View;

import net.galvivik.helper.feature.clouds.CloudsPresenter;

import app.collections.v_2;

public final class CloudsClickListener implements View.OnClickListener {
    /**
     * Action code set when the listener is built: 0, 1 and 2 pick fixed event names, and any other
     * value falls to the default branch.
     */
    public final int action;
    public final CloudsFragment fragment;

    public CloudsClickListener(CloudsFragment cloudsFragment, int i) {
        this.action = i;
        this.fragment = cloudsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The same params object, v_2.a, is sent with every event, whatever the action.
        v_2 params = v_2.a;
        int i = this.action;
        CloudsFragment cloudsFragment = this.fragment;
        switch (i) {
            case 0: {
                jg.e_2<Object>[] properties = CloudsFragment.properties;
                eg.h_2.f(cloudsFragment, "this$0");
                CloudsPresenter presenter = cloudsFragment.getPresenter5();
                // Each branch sets visibility before calling openInDevelopment, so the view is
                // already marked visible when it is asked to open.
                presenter.getViewState().setInDevelopmentVisible(true);
                presenter.getViewState().openInDevelopment();
                presenter.analytics.logEvent("clouds_google", params);
                return;
            }
            case 1: {
                jg.e_2<Object>[] properties = CloudsFragment.properties;
                eg.h_2.f(cloudsFragment, "this$0");
                CloudsPresenter presenter = cloudsFragment.getPresenter5();
                presenter.getViewState().setInDevelopmentVisible(true);
                presenter.getViewState().openInDevelopment();
                presenter.analytics.logEvent("clouds_dropbox", params);
                return;
            }
            case 2: {
                jg.e_2<Object>[] properties = CloudsFragment.properties;
                eg.h_2.f(cloudsFragment, "this$0");
                CloudsPresenter presenter = cloudsFragment.getPresenter5();
                presenter.getViewState().setInDevelopmentVisible(true);
                presenter.getViewState().openInDevelopment();
                presenter.analytics.logEvent("clouds_yandex", params);
                return;
            }
            // Any code other than 0, 1 or 2, for example 3 or -1, logs clouds_onedrive.
            default: {
                jg.e_2<Object>[] properties = CloudsFragment.properties;
                eg.h_2.f(cloudsFragment, "this$0");
                CloudsPresenter presenter = cloudsFragment.getPresenter5();
                presenter.getViewState().setInDevelopmentVisible(true);
                presenter.getViewState().openInDevelopment();
                presenter.analytics.logEvent("clouds_onedrive", params);
                return;
            }
        }
    }
}

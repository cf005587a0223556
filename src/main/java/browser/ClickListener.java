/*
 * Handles clicks for a BrowserFragment, choosing the action by the kind fixed at construction: the
 * activity's back navigation, reloading the fragment's current URL through loadPage, or asking the
 * presenter's view state to show a quality dialog.
 */
package browser;

import android.view.View;

import androidx.activity.ComponentActivity;

import eg.h_2;

import app.functional.e_2;

import net.galvivik.helper.browser.browser.BrowserPresenter;

// kind 0: go back, 1: reload the current page, otherwise: show the found qualities
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final BrowserFragment fragment;

    public ClickListener(BrowserFragment browserFragment, int i) {
        this.kind = i;
        this.fragment = browserFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BrowserFragment browserFragment = this.fragment;
        switch (i) {
            case 0:
                e_2<Object>[] kPropertyArr = BrowserFragment.properties;
                h_2.f(browserFragment, "this$0");
                ComponentActivity activity = browserFragment.getActivity();
                // getActivity returns null while the fragment is detached; the click then does
                // nothing.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 1:
                e_2<Object>[] kPropertyArr2 = BrowserFragment.properties;
                h_2.f(browserFragment, "this$0");
                // Passes currentUrl as it is at click time, so a later navigation changes what a
                // reload loads.
                browserFragment.loadPage(browserFragment.currentUrl);
                return;
            default:
                e_2<Object>[] kPropertyArr3 = BrowserFragment.properties;
                h_2.f(browserFragment, "this$0");
                BrowserPresenter presenter = browserFragment.getPresenter();
                // With an empty presenter items list the click is ignored; otherwise the whole
                // list goes to showQualityDialog.
                if (!presenter.items.isEmpty()) {
                    ((BrowserView) presenter.getViewState()).showQualityDialog(presenter.items);
                    return;
                }
                return;
        }
    }
}

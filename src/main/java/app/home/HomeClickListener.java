/*
 * Routes taps on home screen views to the presenter. The action index fixed at construction picks
 * one branch of onClick, and each branch fetches HomeFragment.getPresenter() again. A branch then
 * calls a view state method, logs an analytics event before one, or reads the clipboard and opens
 * its text as a link.
 */
package app.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import net.galvivik.helper.browser.home.HomePresenter;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Only 0 to 4 have their own branch; every other value, negative ones included, falls to the
     * clipboard branch.
     */
    public final int action;
    public final HomeFragment home;

    public HomeClickListener(HomeFragment homeFragment, int i) {
        this.action = i;
        this.home = homeFragment;
    }

    // One listener serves several home screen views; the action index selects what a click does.
    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Stays empty unless the clipboard yields text, so a missing clip description or a clip
        // without text ends in hideProgress.
        String str = "";
        HomeFragment homeFragment = this.home;
        switch (i) {
            case 0: {
                HomePresenter presenter = homeFragment.getPresenter();
                // The block built from the presenter is handed to the view state, which runs it
                // against a FragmentManager; case 3 does the same with a different block.
                presenter.getViewState().withFragmentManager(SubscriptionUpgradeClickKt.SubscriptionUpgradeClick(presenter));
                return;
            }
            case 1: {
                HomeView viewState = homeFragment.getPresenter().getViewState();
                viewState.showMessage("");
                return;
            }
            case 2:
                homeFragment.getPresenter().getViewState().openDownloads();
                return;
            case 3: {
                HomePresenter presenter = homeFragment.getPresenter();
                presenter.getViewState().withFragmentManager(NordeZoBannerClickKt.NordeZoBannerClick(presenter));
                return;
            }
            case 4: {
                HomePresenter presenter = homeFragment.getPresenter();
                // Logged with an empty parameter map, before the view state is asked to show the
                // offer banner.
                presenter.getAnalytics().logEvent("remove_duplicates_tutorial_click", MapsKt.emptyMap());
                presenter.getViewState().showOfferBanner();
                return;
            }
            default: {
                HomePresenter presenter = homeFragment.getPresenter();
                ClipboardManager clipboardManager = presenter.getClipboardManager();
                String str2 = null;
                // Takes the trimmed text of the first clipboard item, if there is any.
                if (clipboardManager.getPrimaryClipDescription() != null) {
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    if (primaryClip != null) {
                        ClipData.Item itemAt = primaryClip.getItemAt(0);
                        if (itemAt != null) {
                            CharSequence text = itemAt.getText();
                            if (text != null) {
                                String clipText = text.toString();
                                if (clipText != null) {
                                    str2 = StringsKt.trim((CharSequence) clipText).toString();
                                }
                            }
                        }
                    }
                    if (str2 != null) {
                        str = str2;
                    }
                }
                if (StringsKt.startsWith(str, "http://", false) || StringsKt.startsWith(str, "https://", false)) {
                    presenter.openLink(str);
                    return;
                } else {
                    presenter.getViewState().hideProgress();
                    return;
                }
            }
        }
    }
}

/*
 * Builds a fragment-result handler. A browser tab tap while that tab is already selected scrolls
 * to the top; otherwise the tab is reset and then opened. Other keys are ignored.
 */
package app.home

import android.os.Bundle
import net.galvivik.helper.browser.home.HomePresenter

@Suppress("FunctionName")
inline fun HomeFragmentResultListener(presenter: HomePresenter): (String, Bundle) -> Unit =
    { key, bundle ->
        when (key) {
            "request_key_home_bottom_navigation_click_browser" -> if (bundle.getBoolean("key_already_selected")) presenter.viewState.scrollToTop()
            else {
                presenter.viewState.resetBrowserTab()
                presenter.viewState.openBrowserTab()
            }
        }
    }

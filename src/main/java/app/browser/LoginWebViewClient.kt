/*
 * Watches page loads in the login WebView and, once the session cookie shows up, asks the
 * presenter's view to close the login screen and open the presenter's URL.
 */
package app.browser

import android.webkit.WebView
import android.webkit.WebViewClient

class LoginWebViewClient(val owner: LoginFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val presenter = owner.presenter
        val cookieManger = presenter.cookieManager
        val cookie = cookieManger.getCookie(url)
        // A cookie containing ds_user_id closes this screen and opens the
        // presenter's URL.
        if (cookie != null && cookie.contains("ds_user_id")) {
            // Both calls enqueue work on the parent fragment manager, so the pop runs before the
            // browser replaces the container.
            presenter.viewState.goBack()
            presenter.viewState.openUrl(presenter.url)
        }
    }
}

package net.galvivik.helper.browser.login

import android.os.Bundle
import android.webkit.CookieManager
import app.browser.LoginView
import moxy.MvpPresenter

/** The Instagram login page: once the session cookie is set it opens the page asked for (argument_url). */
class LoginPresenter(val cookieManager: CookieManager, bundle: Bundle) : MvpPresenter<LoginView>() {
    val url: String = bundle.getString("argument_url").orEmpty()
}

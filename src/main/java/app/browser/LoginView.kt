/*
 * Declares the two navigation commands the login presenter sends to its view.
 */
package app.browser

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

/**
 * OneExecution makes the view state deliver each command once and not replay it when the view
 * reattaches.
 */
interface LoginView : MvpView {
    @OneExecution
    fun openUrl(url: String)

    @OneExecution
    fun goBack()
}

/*
 * Hands Moxy a fresh SignInViewState whenever it asks for the view state of SignInPresenter.
 */
package net.galvivik.helper.feature.subscription.presentation.auth.google

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.subscription.signin.SignInViewState

open class `SignInPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SignInViewState()
}

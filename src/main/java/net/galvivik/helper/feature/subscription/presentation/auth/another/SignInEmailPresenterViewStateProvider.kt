/*
 * Gives Moxy a new SignInEmailViewState for SignInEmailView.
 */
package net.galvivik.helper.feature.subscription.presentation.auth.another

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import subscription.signin.SignInEmailViewState

open class `SignInEmailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SignInEmailViewState()
}

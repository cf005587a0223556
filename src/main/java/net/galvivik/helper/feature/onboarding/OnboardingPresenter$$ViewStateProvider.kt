/*
 * Creates the OnboardingViewState that Moxy uses as OnboardingPresenter's viewState, relaying
 * commands to the attached view.
 */
package net.galvivik.helper.feature.onboarding

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import onboarding.OnboardingViewState

class `OnboardingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = OnboardingViewState()
}

/*
 * Gives Moxy the view state for SplashPresenter, building a fresh LaunchViewState on each call.
 */
package net.galvivik.helper.splash

import app.launch.LaunchViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = LaunchViewState()
}

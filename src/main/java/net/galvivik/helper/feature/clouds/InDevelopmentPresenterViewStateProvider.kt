/*
 * Gives Moxy a fresh ExitViewState whenever it asks for this presenter's view state.
 */
package net.galvivik.helper.feature.clouds

import app.clouds.ExitViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InDevelopmentPresenter$$ViewStateProvider`(
) : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ExitViewState()
}

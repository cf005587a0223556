/*
 * Gives Moxy a fresh InDevelopmentViewState each time it asks for this presenter's view state.
 */
package net.galvivik.helper.feature.clouds

import app.clouds.InDevelopmentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CloudsPresenter$$ViewStateProvider`(
) : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = InDevelopmentViewState()
}

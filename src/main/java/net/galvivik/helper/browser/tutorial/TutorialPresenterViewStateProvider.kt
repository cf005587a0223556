/*
 * Gives Moxy a fresh TutorialViewState each time it asks for this presenter's view state.
 */
package net.galvivik.helper.browser.tutorial

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import tutorial.TutorialViewState

class `TutorialPresenter$$ViewStateProvider`(
) : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = TutorialViewState()
}

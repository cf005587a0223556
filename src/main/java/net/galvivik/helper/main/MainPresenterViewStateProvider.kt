/*
 * Supplies Moxy with the view state for MainPresenter, a new MainViewState on each request.
 */
package net.galvivik.helper.main

import events.MainViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return MainViewState()
    }

}

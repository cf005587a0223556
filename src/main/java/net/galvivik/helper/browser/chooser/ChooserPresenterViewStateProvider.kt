/*
 * Gives Moxy a new ChooserViewState on each getViewState call; no instance is shared between
 * calls.
 */
package net.galvivik.helper.browser.chooser

import chooser.ChooserViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ChooserPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ChooserViewState()
}

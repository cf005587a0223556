/*
 * Supplies Moxy with a new PlayListViewState for commands sent to the PlayListPresenter view.
 */
package net.galvivik.helper.feature.player.playlist

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import playlist.PlayListViewState

open class `PlayListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PlayListViewState()
}

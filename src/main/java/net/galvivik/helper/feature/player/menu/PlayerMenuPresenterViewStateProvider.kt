/*
 * Supplies Moxy with a new PlayerMenuViewState for commands sent to the PlayerMenuPresenter view.
 */
package net.galvivik.helper.feature.player.menu

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import player.menu.PlayerMenuViewState

open class `PlayerMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PlayerMenuViewState()
}

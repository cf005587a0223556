/*
 * Gives Moxy a new PlayerViewState on each call, from app.player rather than app.player.ui, to
 * buffer PlayerSpeedPresenter's view commands.
 */
package net.galvivik.helper.feature.player.speed

import app.player.PlayerViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PlayerSpeedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PlayerViewState()
}

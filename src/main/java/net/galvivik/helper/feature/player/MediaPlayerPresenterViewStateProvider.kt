/*
 * Gives Moxy a new app.player.ui PlayerViewState on each call, to buffer MediaPlayerPresenter's
 * view commands.
 */
package net.galvivik.helper.feature.player

import app.player.ui.PlayerViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MediaPlayerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PlayerViewState()
}

/*
 * Supplies the Moxy view state for this presenter, building a new AudioViewState on every request.
 */
package net.galvivik.helper.files.children.video

import app.media.ui.AudioViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `VideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AudioViewState()
}

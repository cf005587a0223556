/*
 * Hands Moxy an AudioViewState to hold and replay the view commands of ImagesPresenter.
 */
package net.galvivik.helper.files.children.images

import app.media.ui.AudioViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ImagesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AudioViewState()
    }
}

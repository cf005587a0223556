/*
 * Hands Moxy a new AudioViewState each time getViewState is called.
 */
package net.galvivik.helper.files.children.audio

import app.media.ui.AudioViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AudioPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = AudioViewState()

}

package net.galvivik.helper.feature.files.children.video

import convert.ConvertViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Gives Moxy the ConvertViewState that buffers MediaFilesView commands. */
class `VideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ConvertViewState()
}

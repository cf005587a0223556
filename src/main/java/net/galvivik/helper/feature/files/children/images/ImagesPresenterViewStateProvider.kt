package net.galvivik.helper.feature.files.children.images

import convert.ConvertViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Gives Moxy the ConvertViewState that buffers MediaFilesView commands. */
class `ImagesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ConvertViewState()
}

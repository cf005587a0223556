package net.galvivik.helper.feature.files.children.downloads

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Gives Moxy the DownloadsViewState that buffers DownloadsView commands. */
class `DownloadsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DownloadsViewState()
}

package net.galvivik.helper.files.children.allfiles

import app.allfiles.AllFilesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Supplies the view state Moxy uses for AllFilesPresenter, as a new instance on each call. */
class `AllFilesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AllFilesViewState()
}

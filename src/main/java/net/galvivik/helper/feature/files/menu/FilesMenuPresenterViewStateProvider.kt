/*
 * Gives FilesMenuPresenter a new FilesMenuViewState, which records the view commands it issues and
 * replays them to views that attach later.
 */
package net.galvivik.helper.feature.files.menu

import files.menu.FilesMenuViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FilesMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FilesMenuViewState()
}

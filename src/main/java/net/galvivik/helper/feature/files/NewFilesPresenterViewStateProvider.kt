/*
 * Gives Moxy a fresh FilesViewState whenever it asks for this presenter's view state.
 */
package net.galvivik.helper.feature.files

import app.di.files.FilesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NewFilesPresenter$$ViewStateProvider`(
) : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FilesViewState()
}

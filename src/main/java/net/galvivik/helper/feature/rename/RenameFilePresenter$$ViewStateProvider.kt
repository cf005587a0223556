/*
 * Hands Moxy a new RenameViewState for the rename presenter on each call.
 */
package net.galvivik.helper.feature.rename

import app.rename.RenameViewState
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RenameFilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = RenameViewState()
}

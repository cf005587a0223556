/*
 * Supplies Moxy with a fresh FileSharingViewState, which records and replays commands for the
 * files menu presenter's view.
 */
package net.galvivik.helper.files.dialogs.menu

import app.files.menu.FileSharingViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FilesMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FileSharingViewState()
    }
}

/*
 * Supplies Moxy with a new FilesViewState for the files presenter.
 */
package net.galvivik.helper.files

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FilesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = FilesViewState()
}

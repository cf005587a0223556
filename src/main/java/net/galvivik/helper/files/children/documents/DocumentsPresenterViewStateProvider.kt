/*
 * Hands Moxy an AllFilesViewState to hold and replay the view commands that DocumentsPresenter
 * sends.
 */
package net.galvivik.helper.files.children.documents

import app.allfiles.AllFilesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DocumentsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AllFilesViewState()
    }
}

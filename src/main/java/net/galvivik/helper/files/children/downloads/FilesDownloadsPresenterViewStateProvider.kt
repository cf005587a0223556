/*
 * Hands Moxy an AllFilesViewState to hold and replay the view commands that
 * FilesDownloadsPresenter sends.
 */
package net.galvivik.helper.files.children.downloads

import app.allfiles.AllFilesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FilesDownloadsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AllFilesViewState()
    }
}

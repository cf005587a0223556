/*
 * Hands Moxy a new DownloadPathViewState, which holds view commands for the download-path
 * presenter's views.
 */
package net.galvivik.helper.browser.settings.download_path

import downloadpath.DownloadPathViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangeDownloadPathPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DownloadPathViewState()
}

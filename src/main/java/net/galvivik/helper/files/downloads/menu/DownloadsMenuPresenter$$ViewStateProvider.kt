/*
 * Supplies Moxy with a fresh DownloadsMenuViewState, which holds and replays commands sent to the
 * downloads menu view.
 */
package net.galvivik.helper.files.downloads.menu

import app.downloads2.DownloadsMenuViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DownloadsMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DownloadsMenuViewState()
    }
}

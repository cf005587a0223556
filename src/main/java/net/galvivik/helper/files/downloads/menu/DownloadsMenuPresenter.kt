package net.galvivik.helper.files.downloads.menu

import android.os.Bundle
import app.downloads2.DownloadsMenuView
import app.downloads2.PauseActionFirst
import app.downloads2.PauseActionSecond
import app.downloads2.PauseActionThird
import app.downloads2.RemoveActionFirst
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import net.galvivik.helper.lib.downloads.service.DownloadsManager
import status.DownloadStatus

class DownloadsMenuPresenter(
    downloadService: DownloadsManager,
    bundle: Bundle
) : MvpPresenter<DownloadsMenuView>() {
    val downloadsManager = downloadService
    /**
     * A missing id or status reads as 0, so an absent status shows the retry action.
     */
    val downloadId = bundle.getLong("argument_id")
    val status = bundle.getInt("argument_status")

    /**
     * Statuses outside -1..4 match no branch and leave the menu as it is.
     */
    override fun onFirstViewAttach() {
        // Each download status shows its own set of menu actions
        when (status) {
            -1 -> viewState.showPauseOption()
            0 -> viewState.showRetryButton()
            1 -> viewState.hideAllActions()
            2 -> viewState.hideSecondaryActions()
            3 -> viewState.showPauseButton()
            4 -> viewState.showResumeButton()
        }
    }

    /** The button under the status: pauses a running download, resumes a paused one, retries a failed one; then the menu closes. */
    fun clickPause() {
        when (status) {
            DownloadStatus.RUNNING.value -> downloadsManager.observeStatus(downloadId).catch(PauseActionFirst(this))
            DownloadStatus.PAUSED.value -> downloadsManager.observeCompletion(downloadId).catch(PauseActionSecond(this))
            DownloadStatus.ERROR.value -> downloadsManager.observeCompletion(downloadId).catch(PauseActionThird(this))
            else -> return
        }.onEach { viewState.closeMenu() }.launchIn(presenterScope)
    }

    /** Deletes the download's row and stops it; then the menu closes. */
    fun clickRemove() {
        downloadsManager.observeProgress(downloadId).onEach { viewState.closeMenu() }
            .catch(RemoveActionFirst(this)).launchIn(presenterScope)
    }
}

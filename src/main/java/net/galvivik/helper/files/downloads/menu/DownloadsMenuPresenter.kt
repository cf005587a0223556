package net.galvivik.helper.files.downloads.menu

import android.os.Bundle
import app.downloads2.DownloadsMenuView
import moxy.MvpPresenter
import net.galvivik.helper.lib.downloads.service.DownloadsManager

class DownloadsMenuPresenter(
    downloadService: DownloadsManager,
    bundle: Bundle
) : MvpPresenter<DownloadsMenuView>() {
    private val downloadService = downloadService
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
}

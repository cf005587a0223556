/*
 * If isPro is set, the cellular warning is shown first; otherwise the selected download starts at
 * once.
 */
package app.quality

import net.galvivik.helper.browser.quality.QualityPresenter

class ClickDownloadContinuation(
    private val presenter: QualityPresenter,
    private val isPro: Boolean
) {
    fun run() {
        if (isPro) presenter.viewState.showCellularWarning() else presenter.startSelectedDownload()
    }
}

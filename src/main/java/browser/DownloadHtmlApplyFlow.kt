/*
 * Shows loading, gives the downloaded HTML to the tracker, and ends loading when the tracker
 * reports an unknown request.
 */
package browser

import net.galvivik.helper.browser.browser.BrowserPresenter

context(presenter: BrowserPresenter)
internal suspend fun downloadHtmlApply(html: String) {
    presenter.viewState.showLoading()
    presenter.tracker.responseHtml = html
    presenter.tracker.onUnknownRequest = { presenter.viewState.showLoadingFinished() }
}

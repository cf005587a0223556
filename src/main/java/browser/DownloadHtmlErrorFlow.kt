/*
 * Prints a download failure's stack trace and shows its message. A null message shows nothing.
 */
package browser

import net.galvivik.helper.browser.browser.BrowserPresenter

context(presenter: BrowserPresenter)
internal suspend fun downloadHtmlError(error: Throwable) {
    error.printStackTrace()
    error.message?.let { presenter.viewState.showError(it) }
}

/*
 * Turns off the tracker's unknown-request notification, then returns the parse use case's result
 * flow for the URL.
 */
package browser

import app.content.ContentResult
import kotlinx.coroutines.flow.Flow
import net.galvivik.helper.browser.browser.BrowserPresenter

context(presenter: BrowserPresenter)
internal suspend fun handleUrlSavefromResolver(url: String): Flow<ContentResult> {
    presenter.tracker.notifyOnUnknownRequest = false

    return presenter.parseUseCase(url)
}

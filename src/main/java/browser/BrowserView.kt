/*
 * Declares the commands a browser presenter can send to its screen: download button state, link
 * list, messages, errors, loading and empty states. Each command runs once and is not replayed.
 */
package browser

import app.content.Content
import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution
import net.galvivik.helper.browser.home.DownloadButton

interface BrowserView : MvpView {
    @OneExecution
    fun setDownloadButtonState(state: DownloadButton.State)

    @OneExecution
    fun showLinks(links: List<Content>)

    @OneExecution
    fun showMessage(text: String)

    @OneExecution
    fun showError(text: String)

    @OneExecution
    fun clearLinks()

    @OneExecution
    fun showLoading()

    @OneExecution
    fun showLoadingFinished()

    @OneExecution
    fun showEmptyState()
}

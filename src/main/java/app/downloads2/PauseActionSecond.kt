/*
 * Catch-style flow handler: whatever error arrives, it just closes the menu through the
 * presenter's view state.
 */
package app.downloads2

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.files.downloads.menu.DownloadsMenuPresenter

class PauseActionSecond(private val presenter: DownloadsMenuPresenter): suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        presenter.viewState.closeMenu()
    }
}

package app.downloads4

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.files.children.downloads.menu.DownloadsMenuPresenter

// Flow handler of DownloadsMenuPresenter.clickPause that closes the menu.
class ClickPauseThird(
	private val presenter: DownloadsMenuPresenter,
) {
	/**
	 * The cause is ignored, so the menu closes on success or failure.
	 */
	suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable?) = presenter.viewState.close()
}

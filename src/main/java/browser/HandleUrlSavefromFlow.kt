/*
 * For each upstream string, subscribes to the presenter's events and ignores the upstream value
 * itself. Every event URL is then resolved into content results, and all flows are merged
 * concurrently.
 */
package browser

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapMerge
import net.galvivik.helper.browser.browser.BrowserPresenter

@OptIn(FlowPreview::class)
context(presenter: BrowserPresenter)
internal fun Flow<String>.handleUrlSavefromFlow() =
    flatMapMerge { presenter.events.asSharedFlow() }
        .flatMapMerge { url -> handleUrlSavefromResolver(url) }

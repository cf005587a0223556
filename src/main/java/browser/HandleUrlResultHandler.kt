/*
 * Reacts to one content result for a URL. On success it stores the items, sets the download button
 * and logs the host and whether the server was used. On failure it logs the reason and host, and
 * shows an error only for a parsing failure. Other result types do nothing.
 */
package browser

import android.net.Uri
import app.content.ContentResult
import net.galvivik.helper.browser.browser.BrowserPresenter
import net.galvivik.helper.browser.home.DownloadButton
import app.extensions.urlHost

context(presenter: BrowserPresenter)
internal inline fun handleUrlResult(result: ContentResult, url: String) {
    when (result) {
        is ContentResult.Success -> {
            presenter.items = result.content

            val link = presenter.items.firstOrNull()

            // An empty list gives DISABLE because link is null. A first item with empty variants
            // also gives DISABLE.
            if (presenter.items.isNotEmpty() &&
                link?.variants?.isNotEmpty() == true) {
                presenter.viewState.setDownloadButtonState(DownloadButton.State.ENABLE)
            } else {
                presenter.viewState.setDownloadButtonState(DownloadButton.State.DISABLE)
            }

            presenter.analytics.logEvent(
                "main_screen_link_vidacha",
                mapOf(
                    "domain" to url.urlHost(),
                    "is_server" to result.isUsedServer,
                ),
            )
        }

        is ContentResult.Failure -> {
            if (result.reason == "parsing_error") presenter.viewState.showError("parsing_error")

            val map = mutableMapOf<String, Any?>(
                "error_type" to result.reason,
                "domain" to url.urlHost(),
            )
            if (url.contains("instagram")) {
                // For example, a path like /stories/x gives true. A NullPointerException during
                // parsing is logged as false instead of stopping the event.
                map["is_ig_stories"] = try {
                    Uri.parse(url).pathSegments.firstOrNull() == "stories"
                } catch (e: NullPointerException) {
                    false
                }
            }

            presenter.analytics.logEvent("main_screen_link_error", map.toMap())
        }

        else -> {}
    }
}

/*
 * Emits exactly one value per call: the string returned by posting the URL, with the referrer as
 * page body, to the form endpoint, along with fixed submit, language, tag and version fields.
 */
package browser

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.browser.browser.BrowserPresenter

context(presenter: BrowserPresenter)
internal suspend fun FlowCollector<String>.downloadHtmlFetch(
    url: String,
    referrer: String,
) {
    emit(
        presenter.analyticsKey.postSavefromForm(
            url = url,
            pageBody = referrer,
            sfSubmit = "",
            new = 1,
            lang = "en",
            appTag = "example-android",
            version = "2.3.19",
        ),
    )
}

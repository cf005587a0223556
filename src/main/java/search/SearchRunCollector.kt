/*
 * Applies finished search results: it updates the notice, the rendered list and the stored files,
 * ends the progress state, and hides the keyboard when anything matched.
 */
package search

import app.viewmodel.FileItem
import net.galvivik.helper.files.search.SearchPresenter

internal fun SearchPresenter.applySearchResults(results: List<FileItem>) {
    viewState.setNoticeVisible(results.isEmpty())
    renderFiles(results)
    files.clear()
    files.addAll(results)
    viewState.setSearching(false)
    if (results.isNotEmpty()) {
        viewState.hideKeyboard()
    }
}

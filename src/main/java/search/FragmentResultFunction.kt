/*
 * Handles results sent back to the search screen: a deletion prunes the presenter's files and
 * re-renders them, and a show-file result forwards the chosen path so the screen can close.
 */
package search

import android.os.Bundle
import net.galvivik.helper.files.search.SearchPresenter

class FragmentResultFunction(
    private val presenter: SearchPresenter
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        if (requestKey == "request_key_search_file_deleted") {
            val deletedFiles = result.getStringArrayList("deleted_files") ?: ArrayList()
            val currentFiles = presenter.files
            // Matching is by exact path, so deleted ["/a"] against files "/a" and "/b" removes
            // only "/a" and renders "/b".
            val filesToRemove = currentFiles.filter { deletedFiles.contains(it.path) }
            currentFiles.removeAll(filesToRemove.toSet())
            // An empty or missing list re-runs the search for the current text instead.
            if (deletedFiles.isEmpty()) {
                presenter.viewState.searchCurrentText()
            } else {
                presenter.renderFiles(currentFiles)
            }
            presenter.viewState.clearFragmentResult(presenter.requestKey)
        } else if (requestKey == "request_key_search_show_file") {
            val text: String = result.getString("result_key_show_file") ?: ""
            presenter.viewState.showFileAndClose(text)
        }
    }
}

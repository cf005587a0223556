/*
 * Opens the folder whose path a search result stored in the bundle, using an empty path when none
 * is there.
 */
package net.galvivik.helper.files.children.allfiles

import android.os.Bundle

class SearchResultHandler(private val presenter: AllFilesPresenter, private val bundle: Bundle) :
    () -> Unit {

    override fun invoke() {
        val path = bundle.getString("result_key_search_show_file") ?: ""
        presenter.openFolder(path, false)
    }
}

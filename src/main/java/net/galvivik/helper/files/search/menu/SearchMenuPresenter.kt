package net.galvivik.helper.files.search.menu

import android.os.Bundle
import moxy.MvpPresenter
import search.dialog.SearchMenuView

class SearchMenuPresenter(args: Bundle) : MvpPresenter<SearchMenuView>() {
    /**
     * A missing path argument is read as an empty string.
     */
    private val itemPath = args.getString("argument_item_path").orEmpty()

    fun showInFiles() {
        viewState.showFile(itemPath)
        viewState.dismissDialog()
    }

    fun share() {
        viewState.shareFiles(listOf(itemPath))
        viewState.dismissDialog()
    }

    /** The search screen listens for the deletion under this key and drops the row. */
    fun delete() {
        viewState.showConfirmDialog("request_key_search_file_deleted", listOf(itemPath))
        viewState.dismissDialog()
    }
}

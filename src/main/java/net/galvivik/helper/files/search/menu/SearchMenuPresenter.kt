package net.galvivik.helper.files.search.menu

import android.os.Bundle
import moxy.MvpPresenter
import search.dialog.SearchMenuView

class SearchMenuPresenter(args: Bundle) : MvpPresenter<SearchMenuView>() {
    /**
     * A missing path argument is read as an empty string.
     */
    private val itemPath = args.getString("argument_item_path").orEmpty()
}

/*
 * Declares what SearchPresenter can ask of the search screen. Each method carries the Moxy
 * strategy that SearchViewState follows for it.
 */
package search

import android.graphics.drawable.Drawable
import android.net.Uri
import app.files.adapter.FileListItemVisual
import app.files.adapter.SearchGridViewObject
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/** The file search screen (SearchFragment) as SearchPresenter drives it. */
interface SearchView : MvpView {
    /**
     * With AddToEndSingle, Moxy keeps only the latest call of a method and replays it when the
     * view attaches again. Lists, the notice, the searching flag and the icons come back after
     * rotation this way.
     */
    @AddToEndSingle fun showFiles(items: List<FileListItemVisual>)
    @AddToEndSingle fun showFolders(items: List<SearchGridViewObject>)
    @AddToEndSingle fun setNoticeVisible(visible: Boolean)
    @AddToEndSingle fun setSearching(isActive: Boolean)
    @AddToEndSingle fun setSortIcon(drawable: Drawable?)
    @AddToEndSingle fun setDisplayTypeIcon(drawable: Drawable?)
    /**
     * With OneExecution, the call is delivered once and not replayed, which suits opening files,
     * menus, dialogs and the keyboard.
     */
    @OneExecution fun openFile(uri: Uri, type: String)
    @OneExecution fun openPdf(path: String, name: String)
    @OneExecution fun openImage(uri: String)
    @OneExecution fun showItemMenu(path: String)
    @OneExecution fun searchCurrentText()
    @OneExecution fun showFileOptions(position: Int, name: String)
    @OneExecution fun showSortDialog()
    @OneExecution fun clearFragmentResult(requestKey: String)
    @OneExecution fun hideKeyboard()
    @OneExecution fun showFileAndClose(path: String)
    @OneExecution fun initSearch()
}

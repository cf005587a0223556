/*
 * Implements SearchView for Moxy by turning each call into a named command. It uses keep for every
 * @AddToEndSingle method and once for every @OneExecution method, matching the interface case by
 * case.
 */
package search

import android.graphics.drawable.Drawable
import android.net.Uri
import app.files.adapter.FileListItemVisual
import app.files.adapter.SearchGridViewObject
import app.viewstate.CommandViewState

/** Moxy view state of SearchView (strategies as the interface declares them). */
class SearchViewState : CommandViewState<SearchView>(), SearchView {
    /**
     * Files and folders are kept under separate names, so the screen can get back the last of
     * each.
     */
    override fun showFiles(items: List<FileListItemVisual>) = keep("showFiles") { it.showFiles(items) }
    override fun showFolders(items: List<SearchGridViewObject>) = keep("showFolders") { it.showFolders(items) }
    override fun setNoticeVisible(visible: Boolean) = keep("setNoticeVisible") { it.setNoticeVisible(visible) }
    override fun setSearching(isActive: Boolean) = keep("setSearching") { it.setSearching(isActive) }
    override fun setSortIcon(drawable: Drawable?) = keep("setSortIcon") { it.setSortIcon(drawable) }
    override fun setDisplayTypeIcon(drawable: Drawable?) = keep("setDisplayTypeIcon") { it.setDisplayTypeIcon(drawable) }
    /**
     * The open commands are navigation; replaying one after rotation would open the file again.
     */
    override fun openFile(uri: Uri, type: String) = once("openFile") { it.openFile(uri, type) }
    override fun openPdf(path: String, name: String) = once("openPdf") { it.openPdf(path, name) }
    override fun openImage(uri: String) = once("openImage") { it.openImage(uri) }
    override fun showItemMenu(path: String) = once("showItemMenu") { it.showItemMenu(path) }
    override fun searchCurrentText() = once("searchCurrentText") { it.searchCurrentText() }
    override fun showFileOptions(position: Int, name: String) = once("showFileOptions") { it.showFileOptions(position, name) }
    override fun showSortDialog() = once("showSortDialog") { it.showSortDialog() }
    override fun clearFragmentResult(requestKey: String) = once("clearFragmentResult") { it.clearFragmentResult(requestKey) }
    override fun hideKeyboard() = once("hideKeyboard") { it.hideKeyboard() }
    /**
     * Showing a file and closing the search go together in one command, so they are never split
     * across a re-attach.
     */
    override fun showFileAndClose(path: String) = once("showFileAndClose") { it.showFileAndClose(path) }
    override fun initSearch() = once("initSearch") { it.initSearch() }
}

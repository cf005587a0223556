/*
 * Records each command of the file-list view so it can be forwarded to the attached view and
 * replayed to a reattached one. Ongoing screen state goes through keep: menus, folders, loading,
 * selection, empty state and dialogs. Results of a single action go through once: errors, added or
 * removed files, file info, messages, rename or delete prompts, sharing and path lists.
 */
package app.allfiles

import android.net.Uri
import android.os.Bundle
import app.folders.FolderItem
import app.toolbar2.EmptyData
import app.toolbar2.ToolbarData
import app.viewstate.CommandViewState

/** Moxy view state of the file-list tabs (All files, Documents, Downloads folder), strategies as FilesView says. */
class AllFilesViewState : CommandViewState<FilesView>(), FilesView {
    /**
     * An error about one item is a one-time event, so it goes through once.
     */
    override fun showErrorMessage(index: Int, name: String) = once("showErrorMessage") { it.showErrorMessage(index, name) }
    /**
     * hideDialog and showDialog are both recorded with keep, each under its own name.
     */
    override fun hideDialog() = keep("hideDialog") { it.hideDialog() }
    override fun showAddedFiles(requestKey: String, paths: List<String>) = once("showAddedFiles") { it.showAddedFiles(requestKey, paths) }
    override fun showEmptyState() = keep("showEmptyState") { it.showEmptyState() }
    override fun showRemovedFiles(requestKey: String, paths: List<String>) = once("showRemovedFiles") { it.showRemovedFiles(requestKey, paths) }
    /**
     * showSelectedFiles and showSingleFile both carry the selection-mode flag alongside the items,
     * so the list and the mode travel together.
     */
    override fun showSelectedFiles(position: Int, items: List<Any>, selectedMode: Boolean) = keep("showSelectedFiles") { it.showSelectedFiles(position, items, selectedMode) }
    override fun showSingleFile(position: Int, item: Any, selectedMode: Boolean) = keep("showSingleFile") { it.showSingleFile(position, item, selectedMode) }
    override fun showMenu(data: ToolbarData) = keep("showMenu") { it.showMenu(data) }
    override fun showDialog(data: EmptyData) = keep("showDialog") { it.showDialog(data) }
    override fun showFileInfo(name: String, path: String, extension: String, position: Int, tabIndex: Int) = once("showFileInfo") { it.showFileInfo(name, path, extension, position, tabIndex) }
    override fun showFolders(folders: List<FolderItem>) = keep("showFolders") { it.showFolders(folders) }
    override fun setLoading(state: Boolean) = keep("setLoading") { it.setLoading(state) }
    /**
     * The action lambda is stored inside the recorded command and handed again to any view the
     * command is forwarded to.
     */
    override fun showSelectionActions(items: Set<String>, itemAction: (String, Bundle) -> Unit) = keep("showSelectionActions") { it.showSelectionActions(items, itemAction) }
    override fun showMessage(res: Int) = once("showMessage") { it.showMessage(res) }
    override fun setSelectionMode(selectionMode: Boolean) = keep("setSelectionMode") { it.setSelectionMode(selectionMode) }
    override fun showDeleteDialog(path: String, requestKey: String) = once("showDeleteDialog") { it.showDeleteDialog(path, requestKey) }
    override fun showRenameDialog(name: String, path: String) = once("showRenameDialog") { it.showRenameDialog(name, path) }
    /**
     * Sharing goes through once, so restoring a view does not start a second share.
     */
    override fun shareFile(uri: Uri, type: String) = once("shareFile") { it.shareFile(uri, type) }
    override fun showPaths(paths: List<String>) = once("showPaths") { it.showPaths(paths) }
}

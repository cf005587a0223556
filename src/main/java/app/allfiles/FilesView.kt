/*
 * Declares the screen contract that a Moxy presenter drives for the file list. It covers list and
 * selection redraws, the toolbar menu, dialogs, folders, loading, and one-off events such as
 * messages, sharing and rename or delete prompts.
 */
package app.allfiles

import android.net.Uri
import android.os.Bundle
import app.folders.FolderItem
import app.toolbar2.EmptyData
import app.toolbar2.ToolbarData
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FilesView : MvpView {
    /**
     * OneExecution commands run once and are not replayed to a reattached view, which suits
     * messages, prompts and share intents.
     */
    @OneExecution
    fun showErrorMessage(index: Int, name: String)

    /**
     * AddToEndSingle keeps only the latest call of this command, so a recreated view gets just the
     * most recent state.
     */
    @AddToEndSingle
    fun hideDialog()

    @OneExecution
    fun showAddedFiles(requestKey: String, paths: List<String>)

    @AddToEndSingle
    fun showEmptyState()

    @OneExecution
    fun showRemovedFiles(requestKey: String, paths: List<String>)

    /**
     * A negative position, as sent for select-all, stands for the whole list rather than one row.
     */
    @AddToEndSingle
    fun showSelectedFiles(position: Int, items: List<Any>, selectedMode: Boolean)

    @AddToEndSingle
    fun showSingleFile(position: Int, item: Any, selectedMode: Boolean)

    @AddToEndSingle
    fun showMenu(data: ToolbarData)

    @AddToEndSingle
    fun showDialog(data: EmptyData)

    @OneExecution
    fun showFileInfo(name: String, path: String, extension: String, position: Int, tabIndex: Int)

    @AddToEndSingle
    fun showFolders(folders: List<FolderItem>)

    @AddToEndSingle
    fun setLoading(state: Boolean)

    @AddToEndSingle
    fun showSelectionActions(items: Set<String>, itemAction: (String, Bundle) -> Unit)

    @OneExecution
    fun showMessage(res: Int)

    @AddToEndSingle
    fun setSelectionMode(selectionMode: Boolean)

    @OneExecution
    fun showDeleteDialog(path: String, requestKey: String)

    @OneExecution
    fun showRenameDialog(name: String, path: String)

    @OneExecution
    fun shareFile(uri: Uri, type: String)

    @OneExecution
    fun showPaths(paths: List<String>)
}

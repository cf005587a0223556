/*
 * Wraps each SearchMenuView call in a named once command: showing a file, sharing paths,
 * dismissing the menu and asking for confirmation under a request key.
 */
package search.dialog

import app.viewstate.CommandViewState

/** Moxy view state of SearchMenuView: every command runs once. */
class SearchMenuViewState : CommandViewState<SearchMenuView>(), SearchMenuView {
    override fun showFile(path: String) = once("showFile") { it.showFile(path) }
    override fun shareFiles(paths: List<String>) = once("shareFiles") { it.shareFiles(paths) }
    override fun dismissDialog() = once("dismissDialog") { it.dismissDialog() }
    override fun showConfirmDialog(requestKey: String, paths: List<String>) = once("showConfirmDialog") { it.showConfirmDialog(requestKey, paths) }
}

/*
 * Records the Files screen's commands and forwards them to the view. Toolbar, banner, icons, badge
 * and selection actions use keep. Tab selection, the sort dialog and fragment results use once.
 */
package app.di.files

import android.graphics.drawable.Drawable
import android.os.Bundle
import app.toolbar.ToolbarData
import app.viewmodel.CountResult
import app.viewstate.CommandViewState

/** Moxy view state of the 4-tab Files screen; keep = AddToEndSingle, once = OneExecution, as FilesView declares. */
class FilesViewState : CommandViewState<FilesView>(), FilesView {
    override fun showToolbar(toolbarData: ToolbarData) = keep("showToolbar") { it.showToolbar(toolbarData) }
    override fun setBannerVisible(visible: Boolean) = keep("setBannerVisible") { it.setBannerVisible(visible) }
    override fun setSortIcon(drawable: Drawable?) = keep("setSortIcon") { it.setSortIcon(drawable) }
    override fun showSelectionActions(selected: Set<String>, listener: (String, Bundle) -> Unit) = keep("showSelectionActions") { it.showSelectionActions(selected, listener) }
    /**
     * A tab switch goes through once, so a reattached view keeps whatever tab it restores itself
     * rather than being forced back.
     */
    override fun selectTab(index: Int) = once("selectTab") { it.selectTab(index) }
    override fun setDisplayTypeIcon(drawable: Drawable?) = keep("setDisplayTypeIcon") { it.setDisplayTypeIcon(drawable) }
    override fun showSortDialog() = once("showSortDialog") { it.showSortDialog() }
    /**
     * The badge state goes through keep.
     */
    override fun showBadge(badgeState: CountResult) = keep("showBadge") { it.showBadge(badgeState) }
    /**
     * A fragment result goes through once.
     */
    override fun passFragmentResult(bundle: Bundle, requestKey: String) = once("passFragmentResult") { it.passFragmentResult(bundle, requestKey) }
}

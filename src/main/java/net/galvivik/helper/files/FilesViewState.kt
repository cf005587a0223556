/*
 * Stands between the files presenter and FilesView. Each FilesView call becomes a command, keyed
 * by the method's name, that is passed to CommandViewState to run on the view. Tab selection, the
 * sort dialog, results, errors, opening duplicate removal and scrolling to top go through once.
 * The placeholder, active content, icons, banner, selection actions, badges and toolbar go through
 * keep.
 */
package net.galvivik.helper.files

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.os.bundleOf
import app.viewmodel.CountResult
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import app.toolbar2.ToolbarData
import app.viewstate.CommandViewState

class FilesViewState : CommandViewState<FilesView>(), FilesView {
    /**
     * selectTab and setCurrentTab both take an index, but they are separate commands with distinct
     * keys.
     */
    override fun selectTab(tabIndex: Int) = once("selectTab") { it.selectTab(tabIndex) }
    override fun showInactivePlaceholder() = keep("showInactivePlaceholder") { it.showInactivePlaceholder() }
    override fun setSortIcon(drawable: Drawable?) = keep("setSortIcon") { it.setSortIcon(drawable) }
    override fun setBannerVisible(visible: Boolean) = keep("setBannerVisible") { it.setBannerVisible(visible) }
    /**
     * The listener lambda is captured in the command together with the request keys, so it stays
     * referenced as long as the command does.
     */
    override fun showSelectionActions(requestKeys: Set<String>, listener: (String, Bundle) -> Unit) = keep("showSelectionActions") { it.showSelectionActions(requestKeys, listener) }
    override fun setActionIcon(drawable: Drawable?) = keep("setActionIcon") { it.setActionIcon(drawable) }
    /**
     * The three counts travel in one command, so the video, audio and image badges arrive
     * together.
     */
    override fun showBadges(video: CountResult, audio: CountResult, image: CountResult) = keep("showBadges") { it.showBadges(video, audio, image) }
    override fun showSortDialog() = once("showSortDialog") { it.showSortDialog() }
    override fun sendResult(bundle: Bundle, requestKey: String) = once("sendResult") { it.sendResult(bundle, requestKey) }
    override fun showError(text: String) = once("showError") { it.showError(text) }
    override fun setCurrentTab(tabIndex: Int) = once("setCurrentTab") { it.setCurrentTab(tabIndex) }
    override fun openRemoveDuplicates() = once("openRemoveDuplicates") { it.openRemoveDuplicates() }
    override fun showActiveContent() = keep("showActiveContent") { it.showActiveContent() }
    /**
     * currentTab travels with the toolbar data, so both reach the view in one command.
     */
    override fun setToolbarData(toolbarData: ToolbarData, currentTab: Int) = keep("setToolbarData") { it.setToolbarData(toolbarData, currentTab) }
    override fun scrollToTop() = once("scrollToTop") { it.scrollToTop() }
}

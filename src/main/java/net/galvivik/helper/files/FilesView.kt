/*
 * Lists the commands the files presenter sends to its view through Moxy. AddToEndSingle commands
 * keep only their latest call in the view state and replay it when a view attaches again, so
 * icons, banner, badges and toolbar data come back after recreation. OneExecution commands, such
 * as tab selection, dialogs and results, run once and are not replayed.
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

interface FilesView : MvpView {
    @OneExecution
    fun selectTab(tabIndex: Int)

    @AddToEndSingle
    fun showInactivePlaceholder()

    @AddToEndSingle
    fun setSortIcon(drawable: Drawable?)

    @AddToEndSingle
    fun setBannerVisible(visible: Boolean)

    @AddToEndSingle
    fun showSelectionActions(requestKeys: Set<String>, listener: (String, Bundle) -> Unit)

    @AddToEndSingle
    fun setActionIcon(drawable: Drawable?)

    @AddToEndSingle
    fun showBadges(video: CountResult, audio: CountResult, image: CountResult)

    @OneExecution
    fun showSortDialog()

    @OneExecution
    fun sendResult(bundle: Bundle, requestKey: String)

    @OneExecution
    fun showError(text: String)

    @OneExecution
    fun setCurrentTab(tabIndex: Int)

    @OneExecution
    fun openRemoveDuplicates()

    @AddToEndSingle
    fun showActiveContent()

    @AddToEndSingle
    fun setToolbarData(toolbarData: ToolbarData, currentTab: Int)

    @OneExecution
    fun scrollToTop()

    /**
     * Sends an empty bundle under the given request key through sendResult.
     */
    fun sendEmptyResult(requestKey: String) = sendResult(bundleOf(), requestKey)
}

/*
 * This is the contract a media presenter drives. Each method's Moxy strategy decides what is
 * replayed when a view attaches again. AddToEndSingle keeps only the latest call of a method.
 * AddToEnd replays every call in order. OneExecution runs once and is never replayed, which suits
 * dialogs, navigation and events.
 */
package convert

import android.os.Bundle
import androidx.annotation.StringRes
import app.convert.RunningConvertUseCase
import layout.LayoutManagerSpec
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEnd
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import app.toolbar.ToolbarData

   interface MediaFilesView : MvpView {

    @AddToEndSingle
    fun setLoading(isMore: Boolean)

    @OneExecution
    fun openImageViewer(position: Int)

    @OneExecution
    fun showFilesDialog(title: String, argument: List<@JvmSuppressWildcards String>)

    @AddToEndSingle
    fun setTitleRes(@StringRes titleRes: Int)

    @OneExecution
    fun showFileInfoDialog(name: String, path: String, extension: String, position: Int , layoutMode: Int)

    /**
     * Because showFiles uses AddToEnd, every list delivered is replayed in order on reattach, not
     * just the last one.
     */
    @AddToEnd
    fun showFiles(fileItems: List<Any>)

    @AddToEndSingle
    fun setLayoutType(layoutType: LayoutManagerSpec)

    @OneExecution
    fun showShareDialog(title: String, argument: List<@JvmSuppressWildcards String>)

    @AddToEndSingle
    fun showDialog(running: RunningConvertUseCase.Running)

    @AddToEnd
    fun showSelectionActions(selected: Set<String>, onAction: (String, Bundle) -> Unit)

    @AddToEndSingle
    fun setConvertProgressVisibility(isVisible: Boolean)

    @AddToEndSingle
    fun updateSelectionState(isSelectionMode: Boolean, hasSelection: Boolean)

    @AddToEndSingle
    fun setEmptyVisible(isVisible: Boolean)

    @AddToEndSingle
    fun sendToolbarData(toolbarData: ToolbarData)

    @OneExecution
    fun sendEvent(event: Any)

    /**
     * Under AddToEndSingle, only the most recent item update survives a reattach.
     */
    @AddToEndSingle
    fun updateItem(position: Int, item : Any)
}

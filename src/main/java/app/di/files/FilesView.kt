/*
 * Declares the commands the files presenter sends to its view. When a view reattaches, Moxy
 * replays the latest @AddToEndSingle call for each method. @OneExecution calls, such as tab
 * selection, the sort dialog and fragment results, run once and are not replayed.
 */
package app.di.files

import android.graphics.drawable.Drawable
import android.os.Bundle
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import app.toolbar.ToolbarData
import app.viewmodel.CountResult

interface FilesView : MvpView {

	@AddToEndSingle
	fun showToolbar(toolbarData: ToolbarData)

	@AddToEndSingle
	fun setBannerVisible(visible: Boolean)

	@AddToEndSingle
	fun setSortIcon(drawable: Drawable?)

	@AddToEndSingle
	fun showSelectionActions(selected: Set<String>, listener: (String, Bundle) -> Unit)

	@OneExecution
	fun selectTab(index: Int)

	@AddToEndSingle
	fun setDisplayTypeIcon(drawable: Drawable?)

	@OneExecution
	fun showSortDialog()

	@AddToEndSingle
	fun showBadge(badgeState: CountResult)

	@OneExecution
	fun passFragmentResult(bundle: Bundle, requestKey: String)

}

/*
 * Moxy view for the PDF screen. Loading, error and title are replayed when the view reattaches,
 * while showing a file and retry run only once.
 */
package app.pdf

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface PdfViewerView : MvpView {
	@AddToEndSingle
	fun showLoading()

	@OneExecution
	fun showFile(
		path: String,
	)

	@AddToEndSingle
	fun showError(
		message: String
	)

	@OneExecution
	fun showRetry()

	@AddToEndSingle
	fun showTitle(
		title: String
	)
}

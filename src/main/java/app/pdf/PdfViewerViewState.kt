/*
 * Turns each PdfViewerView call into a tagged command, which is queued while no view is attached.
 */
package app.pdf

import app.viewstate.CommandViewState

/** Moxy view state of PdfViewerView (strategies as its annotations name them). */
class PdfViewerViewState : CommandViewState<PdfViewerView>(), PdfViewerView {
    override fun showLoading() = keep("showLoading") { it.showLoading() }
    override fun showFile(path: String) = once("showFile") { it.showFile(path) }
    /**
     * It has its own tag, so after showLoading a recreated view replays both, in the order they
     * were last called.
     */
    override fun showError(message: String) = keep("showError") { it.showError(message) }
    override fun showRetry() = once("showRetry") { it.showRetry() }
    override fun showTitle(title: String) = keep("showTitle") { it.showTitle(title) }
}

/*
 * Creates the PdfViewerViewState that Moxy uses as PdfViewerPresenter's viewState, relaying
 * commands to the attached view.
 */
package net.galvivik.helper.feature.pdf

import app.pdf.PdfViewerViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PdfViewerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PdfViewerViewState()
}

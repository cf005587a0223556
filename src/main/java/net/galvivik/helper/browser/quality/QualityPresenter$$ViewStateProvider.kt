package net.galvivik.helper.browser.quality

import app.quality.QualityViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Gives Moxy the view state that buffers commands for QualityView. */
class `QualityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = QualityViewState()
}

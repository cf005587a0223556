/*
 * Drives a two-page screen: it sets up the views on first attach, moves to page two on next, and
 * closes from either button.
 */
package net.galvivik.helper.feature.removeduplicates

import removeduplicates.ui.RemoveDuplicatesView
import moxy.MvpPresenter

class RemoveDuplicatesPresenter : MvpPresenter<RemoveDuplicatesView>() {
    override fun onFirstViewAttach() {
        viewState.setupViews()
    }

    fun onNextClicked() = viewState.showSecondPage()

    fun onCloseFirstButtonClicked() = viewState.closeScreen()

    fun onGotItButtonClicked() = viewState.closeScreen()
}

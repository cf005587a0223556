/*
 * Gives ImageViewerPresenter a new ImageViewerViewState, which records showUris and other view
 * commands and replays them to views that attach later.
 */
package net.galvivik.helper.feature.imageviewer

import imageviewer.ImageViewerViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ImageViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ImageViewerViewState()
}

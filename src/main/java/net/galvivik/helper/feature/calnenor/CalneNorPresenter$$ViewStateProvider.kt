/*
 * Supplies Moxy with CalneNorPresenter's view state, creating a new VideoCollectionViewState on
 * each call.
 */
package net.galvivik.helper.feature.calnenor

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.video.view.VideoCollectionViewState

open class `CalneNorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return VideoCollectionViewState()
    }
}

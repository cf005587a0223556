package app.video.view

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import videocollection.YtVideoViewObject

internal interface CalneNorView : MvpView {

    /**
     * Only the last call of this command is kept and replayed when a view reattaches.
     */
    @AddToEndSingle
    fun showCollections(collections: List<YtVideoViewObject>)

    @AddToEndSingle
    fun showAppendedCollections(collections: List<YtVideoViewObject>)

    @AddToEndSingle
    fun setLoading(loading: Boolean)

    /**
     * Shown once and not replayed, so an error does not reappear after the view is recreated.
     */
    @OneExecution
    fun showError(message: String)
}

/*
 * Moxy view contract for the video collection screen; the list and loading commands are kept in
 * the view state and replayed to a reattached view.
 */
package app.video.view

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import videocollection.YtVideoViewObject

interface CalneNorView : MvpView {

    @AddToEndSingle
    fun setPersonalVideoCollection(collections: List<YtVideoViewObject>)

    @AddToEndSingle
    fun setPopularVideoCollection(collections: List<YtVideoViewObject>)

    @AddToEndSingle
    fun setFragmentVisibility(loading: Boolean)

    /**
     * Runs once and is not replayed on reattach, so the browser is not reopened.
     */
    @OneExecution
    fun openVideoInBrowser(message: String)
}

/*
 * Collects collection updates from the repository once, on first view attach, and forwards each
 * list to the view. It also turns video clicks into an open request plus an analytics event. The
 * flow runs in presenterScope, so collection stops when the presenter is destroyed.
 */
package net.galvivik.helper.feature.calnenor

import data.CollectionsRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import app.video.view.CalneNorView
import app.drm.Analytics
import videocollection.YtVideoViewObject

class CalneNorPresenter(private val repository: CollectionsRepository, private val analytics: Analytics) : MvpPresenter<CalneNorView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        repository.loadCollections().onEach { (state, videos) ->
            val isShowProgress = state != CollectionsRepository.State.EMPTY
            if (isShowProgress) {
                viewState.setFragmentVisibility(true)
            }
            when (state) {
                CollectionsRepository.State.PERSONAL -> viewState.setPersonalVideoCollection(videos)
                CollectionsRepository.State.POPULAR -> viewState.setPopularVideoCollection(videos)
                else -> Unit
            }
        }.launchIn(presenterScope)
    }

    fun onVideoClick(item: Any) {
        // The cast throws ClassCastException if the adapter passes anything other than
        // YtVideoViewObject.
        val video = item as YtVideoViewObject
        viewState.openVideoInBrowser(video.url)
        // Logged after the open request, tagged with the clicked video's category.
        analytics.logEvent("video_collections_click", mapOf("video_category" to video.category))
    }
}
